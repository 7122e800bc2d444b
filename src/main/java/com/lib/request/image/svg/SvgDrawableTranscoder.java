package com.lib.request.image.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import j1.w1_2;

public class SvgDrawableTranscoder implements ResourceTranscoder<w1_2, PictureDrawable> {
    @Nullable
    @Override
    public final Resource<PictureDrawable> transcode(@NonNull Resource<w1_2> toTranscode, @NonNull Options options) {
        w1_2 svg = toTranscode.get();
        // Renders the document once into a Picture, passing null to e. The drawable replays that
        // picture on every draw.
        Picture picture = svg.e(null);
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
