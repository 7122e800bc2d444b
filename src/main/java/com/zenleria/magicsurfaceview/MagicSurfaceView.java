/*
 * GLSurfaceView that draws a Scene through a magicsurface.Renderer on a translucent surface set on
 * top of the window. configure sorts its arguments into scene objects, effects and a colour,
 * builds a new scene with AnimatorHolder, releases the old scene, swaps the new one into the
 * renderer, and then shows the view or resumes rendering. setVisibility resumes at once when
 * showing the view, but for any other visibility it pauses and applies the change 50 ms later.
 * release flags the renderer and frees its scene when the surface exists.
 */
package com.zenleria.magicsurfaceview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import app.store.AnimatorHolder;

import java.util.ArrayList;
import java.util.Arrays;

import magicsurface.ColorEffect;
import magicsurface.ColorParams;
import magicsurface.Scene;
import magicsurface.SceneEffect;
import magicsurface.SceneObject;
import magicsurface.SurfaceCallback;
import magicsurface.VisibilityRunnable;

public class MagicSurfaceView extends GLSurfaceView {
    // Fully qualified: the simple name would resolve to GLSurfaceView.Renderer here
    public final magicsurface.Renderer renderer;
    /**
     * Set true by configure and false by onPause.
     */
    public boolean rendering = false;

    public MagicSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new magicsurface.Renderer();
        renderer.surfaceCreated = false;
        renderer.released = false;
        renderer.running = false;
        // OpenGL ES 2.0 with 8 bits for each RGBA channel, a 24-bit depth buffer and no stencil;
        // the alpha bits, the TRANSLUCENT format and the top Z-order let transparent pixels show
        // what lies beneath.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 24, 0);
        final SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        setRenderer(renderer);
        // Draws frames continuously rather than only when requestRender is called.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        holder.addCallback(new SurfaceCallback(this));
    }

    // Applies the visibility directly, without the pause and delayed hide of setVisibility
    public static void applySuperVisibility(MagicSurfaceView view, int visibility) {
        view.superSetVisibility(visibility);
    }

    public final void release() {
        renderer.released = true;
        renderer.running = false;
        // If the surface was never created, the scene is left in the renderer.
        if (renderer.surfaceCreated) {
            final Scene scene = renderer.scene;
            if (scene != null) {
                scene.release();
                renderer.scene = null;
            }
        }
    }

    public final void configure(Object... config) {
        final ArrayList<SceneObject> trails = new ArrayList<>();
        final ArrayList<SceneEffect> effects = new ArrayList<>();
        // -1 means no colour, so passing -1 (0xFFFFFFFF) also leaves the colour effect untouched;
        // a later Integer overrides an earlier one.
        int color = -1;
        for (Object param : config) {
            if (param instanceof SceneObject) {
                trails.add((SceneObject) param);
            } else if (param instanceof SceneEffect) {
                effects.add((SceneEffect) param);
            } else if (param instanceof Integer) {
                color = (Integer) param;
            } else {
                // Any other argument type throws before a scene is built.
                throw new IllegalArgumentException();
            }
        }

        final AnimatorHolder builder = new AnimatorHolder(this);
        final Scene scene = (Scene) builder.scene;

        if (trails.size() > 0) {
            final SceneObject[] trailArray = new SceneObject[trails.size()];
            trails.toArray(trailArray);
            for (SceneObject trail : trailArray) {
                trail.scene = scene;
                scene.objects.add(trail);
            }
        }
        if (effects.size() > 0) {
            final SceneEffect[] effectArray = new SceneEffect[effects.size()];
            effects.toArray(effectArray);
            scene.effects.addAll(Arrays.asList(effectArray));
        }

        if (color != -1) {
            final ColorEffect colorEffect = scene.colorEffect;
            final ColorParams params = (ColorParams) colorEffect.params;
            final float[] rgba = params.color;
            // Unpacks ARGB into RGBA floats; for example, 0x80FF0000 gives 1.0, 0.0, 0.0 and
            // 128/255 ≈ 0.502.
            rgba[0] = (color >> 16 & 0xff) / 255.0F;
            rgba[1] = (color >> 8 & 0xff) / 255.0F;
            rgba[2] = (color & 0xff) / 255.0F;
            rgba[3] = (color >> 24 & 0xff) / 255.0F;
            params.updateCount.addAndGet(1);
            colorEffect.update();
        }

        final Scene animator = builder.build();

        rendering = true;
        // The old scene is released before the new one is installed.
        final Scene previous = renderer.scene;
        if (previous != null) {
            previous.release();
        }
        renderer.scene = animator;
        // setVisibility(VISIBLE) already calls onResume, so each branch resumes rendering once.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        } else {
            onResume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        rendering = false;
    }

    @Override
    public final void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            super.setVisibility(visibility);
            onResume();
        } else {
            onPause();
            // 延迟隐藏
            postDelayed(new VisibilityRunnable(this, visibility), 50);
        }
    }

    private void superSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
