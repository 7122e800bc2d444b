/*
 * Wraps one live-effect drawing program chosen by a numeric type, and forwards lifecycle, surface,
 * touch and draw calls to it. The constructor picks the program and a priority, and
 * mEffectComparator orders helpers by descending priority. Every forwarding method checks for a
 * null program, so a helper with an unknown type, or one used after disposed or release, does
 * nothing. isInit becomes true after the first onSurfaceChanged.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import app.gesture.BitmapUtils;

import java.util.Comparator;

import launcher.d3d.droid13.launcher.liveEffect.bezierclock.BezierClock;
import launcher.d3d.droid13.launcher.liveEffect.blooba.Blooba;
import launcher.d3d.droid13.launcher.liveEffect.footprint.FootPrint;
import launcher.d3d.droid13.launcher.liveEffect.gif.GifDrawHelper;
import launcher.d3d.droid13.launcher.liveEffect.newtoncradle.NewtonCradle;
import launcher.d3d.droid13.launcher.liveEffect.particle.ParticleProgram;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.BreathLight;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.RGBLight;
import launcher.d3d.droid13.launcher.liveEffect.wave.Wave;

public final class EffectDrawHelper {
    /**
     * Sorts higher priority first: comparing a wave helper (priority 10) with a particle helper
     * (priority 0) returns -1, so the wave helper comes first; equal priorities return 0.
     */
    public static final Comparator<EffectDrawHelper> mEffectComparator = new Comparator<EffectDrawHelper>() {
        public final int compare(EffectDrawHelper effectDrawHelper, EffectDrawHelper effectDrawHelper2) {
            if (effectDrawHelper.getPriority() > effectDrawHelper2.getPriority()) {
                return -1;
            }
            return effectDrawHelper.getPriority() < effectDrawHelper2.getPriority() ? 1 : 0;
        }
    };
    /**
     * Set only by onSurfaceChanged, even when program is null, and never reset to false.
     */
    private boolean isInit;
    private final int frame;
    private BitmapUtils program;
    /**
     * Types 0, 7 and 8 and any unmatched type all end with priority 0.
     */
    private int priority;

    public EffectDrawHelper(Context context, int i, LiveEffectItem liveEffectItem) {
        this.program = null;
        this.isInit = false;
        this.priority = 0;
        // The frame is read before the type is checked, so liveEffectItem must be non-null for
        // every type, including types 1 and 5, which never pass it to their program.
        this.frame = liveEffectItem.getFrame();
        if (i == 0) {
            ParticleProgram particleProgram = new ParticleProgram(context);
            this.program = particleProgram;
            particleProgram.setLiveEffectItem(liveEffectItem);
        } else if (i == 1) {
            this.program = new Wave(context);
            this.priority = 10;
            return;
        } else if (i == 2) {
            RGBLight rgbLight = new RGBLight(context);
            this.program = rgbLight;
            rgbLight.setLiveEffectItem(liveEffectItem);
            this.priority = 1;
            return;
        } else if (i == 3) {
            BreathLight breathLight = new BreathLight(context);
            this.program = breathLight;
            breathLight.setLiveEffectItem(liveEffectItem);
            this.priority = 1;
            return;
        } else if (i == 4) {
            Blooba blooba = new Blooba(context);
            this.program = blooba;
            blooba.setLiveEffectItem(liveEffectItem);
            this.priority = 2;
            return;
        } else if (i == 5) {
            this.program = new BezierClock(context);
            this.priority = 1;
            return;
        } else if (i == 6) {
            FootPrint footPrint = new FootPrint(context);
            this.program = footPrint;
            footPrint.setLiveEffectItem(liveEffectItem);
            this.priority = 2;
            return;
        } else if (i == 7) {
            NewtonCradle newtonCradle = new NewtonCradle(context);
            this.program = newtonCradle;
            newtonCradle.setLiveEffectItem(liveEffectItem);
        } else if (i == 8) {
            GifDrawHelper gifDrawHelper = new GifDrawHelper(context);
            this.program = gifDrawHelper;
            gifDrawHelper.setLiveEffectItem(liveEffectItem);
        } else {
            return;
        }
        this.priority = 0;
    }

    /**
     * Calls the program's own disposed and then drops it, so a second call does nothing.
     */
    public final void disposed() {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.disposed();
            this.program = null;
        }
    }

    public final void draw(Canvas canvas) {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.draw(canvas);
        }
    }

    /**
     * This getter and the other typed getters return the program only when it is that concrete
     * class, and otherwise return null.
     */
    public final BezierClock getBezierClock() {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils instanceof BezierClock) {
            return (BezierClock) bitmapUtils;
        }
        return null;
    }

    public final BreathLight getBreathLight() {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils instanceof BreathLight) {
            return (BreathLight) bitmapUtils;
        }
        return null;
    }

    /**
     * Copied from the LiveEffectItem at construction and fixed afterwards.
     */
    public final int getFrame() {
        return this.frame;
    }

    public final GifDrawHelper getGifDrawHelper() {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils instanceof GifDrawHelper) {
            return (GifDrawHelper) bitmapUtils;
        }
        return null;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final RGBLight getRgbLight() {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils instanceof RGBLight) {
            return (RGBLight) bitmapUtils;
        }
        return null;
    }

    public final void handleClick(float f, float f2, int[] iArr) {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.handleClick(f, f2, iArr);
        }
    }

    public final void handleTouchEvent(MotionEvent motionEvent, int[] iArr) {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.handleTouchEvent(motionEvent, iArr);
        }
    }

    public final boolean isGif() {
        return this.program instanceof GifDrawHelper;
    }

    public final boolean isInit() {
        return this.isInit;
    }

    /**
     * The first argument is not forwarded; only the second and third reach the program.
     */
    public final void onPageChange(int i, int i2, int i3) {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.onPageChange(i2, i3);
        }
    }

    public final void onPause() {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.onPause();
        }
    }

    public final void onResume() {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.onResume();
        }
    }

    public final void onScreenStateChanged(int i) {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.onScreenStateChanged(i);
        }
    }

    public final void onStart() {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.onStart();
        }
    }

    public final void onStop() {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.onStop();
        }
    }

    /**
     * Marks the helper initialized after forwarding the size, whether or not a program exists.
     */
    public final void onSurfaceChanged(int i, int i2) {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.onSurfaceChanged(i, i2);
        }
        this.isInit = true;
    }

    public final void onSurfaceCreated() {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.onSurfaceCreated();
        }
    }

    public final void onWallpaperChange() {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.onWallpaperChange();
        }
    }

    /**
     * Works like disposed but calls the program's release; either method leaves program null.
     */
    public final void release() {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.release();
            this.program = null;
        }
    }

    /**
     * Draw variant without a Canvas, forwarded to the program's no-argument draw.
     */
    public final void draw() {
        BitmapUtils bitmapUtils = this.program;
        if (bitmapUtils != null) {
            bitmapUtils.draw();
        }
    }
}
