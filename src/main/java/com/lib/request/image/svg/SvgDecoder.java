/*
 * Parses an SVG document from a stream for Glide. When Glide asks for a target size, it sets that
 * size as the document width and height, then wraps the result in a resource.
 */
package com.lib.request.image.svg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Glide decoder from InputStream to SVG. handles() accepts every stream, so any input is tried.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public final boolean handles(@NonNull InputStream source, @NonNull Options options) {
        return true;
    }

    @Nullable
    @Override
    public final Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        try {
            SVG svg=SVG.getFromInputStream(source);
            // Glide passes Integer.MIN_VALUE when it wants the original size, and in that case the
            // document keeps its own dimension; any other value, e.g. 300, becomes the document
            // width as a float.
            if(width!=Integer.MIN_VALUE){
                svg.setDocumentWidth((float)width);
            }
            if(height!=Integer.MIN_VALUE){
                svg.setDocumentHeight((float)height);
            }
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            // A parse error leaves through the IOException that decode declares, with the parse
            // exception kept as its cause.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
