/*
 * Renders a wallpaper preview with an OpenGL ES 2 context, redrawing only when a render is
 * requested.
 */
package com.evmeria.store.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import glwallpaper.WallpaperRenderer;

/**
 * The live preview of a 3D wallpaper in Wallpaper3dPreview, drawn by a WallpaperRenderer.
 */
public class PreviewGLSurfaceView extends GLSurfaceView {
    public WallpaperRenderer renderer;

    public PreviewGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The client version must be set before setRenderer, and the render mode after it, as
        // GLSurfaceView requires.
        setEGLContextClientVersion(2);
        renderer = new WallpaperRenderer(context);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void release() {
        if (renderer != null) {
            renderer.release();
        }
    }
}
