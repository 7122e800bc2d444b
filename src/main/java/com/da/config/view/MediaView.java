/*
 * Stacks an ImageView and a VideoView that both fill the frame; the video starts hidden, and both
 * show methods fill only the image view.
 */
package com.da.config.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The picture, animation or video of a house ad.
 */
public class MediaView extends FrameLayout {
    public final ImageView imageView;
    public final VideoView videoView;

    public MediaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.imageView = new ImageView(context);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.videoView = new VideoView(context);
        this.videoView.setVisibility(GONE);
        addView(this.imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(this.videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showImage(File file) {
        // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the
        // image view empty.
        this.imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    public void showGif(File file) {
        try {
            this.imageView.setImageDrawable(new GifDrawable(file));
        } catch (IOException e) {
            showImage(file);
        }
    }
}
