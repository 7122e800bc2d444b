package com.renmeria.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

/**
 * The translucent GL view that plays live stickers over a wallpaper (in the DIY preview and on
 * the home screen).
 */
public class StickerGLView extends GLSurfaceView {

    public StickerGLView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
    }
}
