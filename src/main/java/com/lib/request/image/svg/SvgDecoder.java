package com.lib.request.image.svg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import j1.h2_2;
import j1.i0_2;
import j1.s2_2;
import j1.w1_2;
import j1.y0_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Glide decoder from InputStream to w1_2. handles() accepts every stream, so any input is tried.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, w1_2> {
    @Override
    public final boolean handles(@NonNull InputStream source, @NonNull Options options) {
        return true;
    }

    @Nullable
    @Override
    public final Resource<w1_2> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        try {
            w1_2 svg=new s2_2().f(source);
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL. In that case the document keeps
            // its own width and height.
            if(width!=Integer.MIN_VALUE){
                y0_2 root = svg.a;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.r = new i0_2((float)width);
            }
            if(height!=Integer.MIN_VALUE){
                y0_2 root = svg.a;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.s = new i0_2((float)height);
            }
            return new SimpleResource<>(svg);
        } catch (h2_2 ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
