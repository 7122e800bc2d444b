/*
 * Renders one or more live effects onto a translucent surface from a dedicated drawing thread.
 * setLiveEffectItems turns effect items into EffectDrawHelper objects, sorts them, and derives the
 * frame period from the fastest helper. The thread in run then repeatedly clears the canvas, lets
 * each helper draw in list order, and sleeps to hold that period. mLock, together with mStart and
 * mCreate, coordinates the thread: onPause parks it, onResume wakes it, and surfaceDestroyed wakes
 * it so it can exit, while surfaceCreated starts a new one if none exists. Lifecycle, touch, page
 * and screen events are forwarded to every helper.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;

import app.gesture.LauncherUtils;

import java.util.ArrayList;
import java.util.Collections;

import launcher.d3d.droid13.launcher.Insettable;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.liveEffect.bezierclock.BezierClock;
import launcher.d3d.droid13.launcher.liveEffect.bezierclock.BezierClockItem;
import launcher.d3d.droid13.launcher.liveEffect.blooba.WaterDropItem;
import launcher.d3d.droid13.launcher.liveEffect.footprint.FootPrintItem;
import launcher.d3d.droid13.launcher.liveEffect.gif.GifItem;
import launcher.d3d.droid13.launcher.liveEffect.newtoncradle.NewtonCradleItem;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.BreathLight;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.BreathLightItem;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.RGBLight;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.RGBLightItem;

public class LiveEffectSurfaceView extends SurfaceView implements android.view.SurfaceHolder.Callback, Runnable, Insettable {

    private final SurfaceHolder mHolder;
    private Thread mThread;
    /**
     * Guards mStart, mCreate and mThread, and is the monitor the drawing thread waits on while
     * parked.
     */
    private final Object mLock = new Object();

    private Canvas mCanvas;

    private boolean mCreate;
    private long mLastFrameTime;
    /**
     * Milliseconds per frame; 25 gives about 40 frames per second until setLiveEffectItems derives
     * a value from the helpers.
     */
    private int mTimeInFrame = 25;

    /**
     * List order is draw order, so later helpers paint over earlier ones; the field is null after
     * releaseResources.
     */
    private ArrayList<EffectDrawHelper> mEffectDrawHelpers;
    /**
     * True while the drawing thread may run frames; false parks it in run.
     */
    private boolean mStart;
    /**
     * False when there is nothing to draw or while the helper list is being rebuilt, and draw then
     * leaves the canvas alone.
     */
    private boolean mNeedDraw;
    private Context mContext;
    /**
     * Last surface size, kept so helpers created after surfaceChanged has run can still be set up.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Screen position of this view, refreshed by handleClick and reused by handleTouchEvent.
     */
    private final int[] mLocationOnScreen = new int[2];

    private LiveEffectSurfaceView$OnRequestIconLocationListener mOnRequestIconLocationListener;

    public LiveEffectSurfaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Draws one frame, then sleeps out the rest of the frame period. Example: with mTimeInFrame
     * 25, if the previous call ended at 1000 ms and this frame is done at 1010 ms, it sleeps 15
     * ms. The first call has mLastFrameTime 0 and never sleeps.
     */
    private void draw() {
        try {
            if (mNeedDraw) {
                synchronized (mHolder) {
                    // mNeedDraw is checked again inside the lock because setLiveEffectItems may
                    // have cleared it in the meantime. lockCanvas returns null when the surface is
                    // not available, and the frame is then skipped.
                    mCanvas = mNeedDraw ? mHolder.lockCanvas() : null;

                    if (mCanvas != null) {
                        // Clears to full transparency so the previous frame does not linger and
                        // whatever lies behind the surface shows through.
                        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        try {
                            if (mEffectDrawHelpers != null) {
                                for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                                    // Helpers added after the surface already existed missed
                                    // surfaceCreated and surfaceChanged, so they are set up here
                                    // with the stored size before their first draw.
                                    if (!effectDrawHelper.isInit()) {
                                        effectDrawHelper.onSurfaceCreated();
                                        effectDrawHelper.onSurfaceChanged(mWidth,mHeight);
                                    }
                                    // A gif shown on an icon asks the launcher to place it at its
                                    // bottom center point.
                                    if (effectDrawHelper.isGif() && effectDrawHelper.getGifDrawHelper().isGifOnIcon() && mOnRequestIconLocationListener != null) {
                                        ((Launcher)mOnRequestIconLocationListener).onRequestIconLocation(effectDrawHelper.getGifDrawHelper().getBottomCenterPoint(), effectDrawHelper.getGifDrawHelper().isNeedChangeLocation());
                                    }

                                    effectDrawHelper.draw(mCanvas);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This runs even when a helper throws an exception, so the canvas locked
                        // above is still posted and released.
                        mHolder.unlockCanvasAndPost(mCanvas);
                    }
                }
            }

            if (mLastFrameTime != 0) {
                long time = System.currentTimeMillis() - mLastFrameTime;
                if (time < mTimeInFrame) {
                    long timeToSleep = mTimeInFrame - time;
                    try {

                        Thread.sleep(timeToSleep);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    System.currentTimeMillis();
                }
            }
            // Taken after the sleep, so the next frame's elapsed time also covers any wait in run
            // plus the drawing itself.
            mLastFrameTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setInsets(Rect insets) {
    }

    /**
     * Releases the helpers and drops the context and listener references.
     */
    public final void destroy() {
        releaseResources();
        mContext = null;

        mOnRequestIconLocationListener = null;
    }

    /**
     * Replaces the current effects with ones built from effectItems. A null or empty list leaves
     * nothing to draw and hides the view.
     */
    public final void setLiveEffectItems(ArrayList<LiveEffectItem> effectItems) {
        // Keeps the drawing thread off the canvas while the helper list is swapped.
        mNeedDraw = false;
        if (mCreate) {
            synchronized (mHolder) {
                try {
                    // Wipes the old effect off the surface, then parks the thread through onPause.
                    mCanvas = mHolder.lockCanvas();
                    mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    mHolder.unlockCanvasAndPost(mCanvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            onPause();
        }
        releaseResources();
        mEffectDrawHelpers = new ArrayList<>();
        if (effectItems != null) {
            for (LiveEffectItem item : effectItems) {
                // Each wrapper item stands for a family of effects and is replaced by the member
                // whose name is stored in preferences, or by a default name when none is saved.
                if (item instanceof AnimalsItem) {
                    ArrayList<LiveEffectItem> effectItemArrayList = LauncherUtils.getsAnimalsItems();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                    String effectName = prefs.getString("pref_animals_live_effect_name", "firefly");
                    item = LauncherUtils.getItemByName(effectName, effectItemArrayList);
                } else if (item instanceof NeonLightItem) {
                    ArrayList<LiveEffectItem> effectItemArrayList = LauncherUtils.getNeonLightItems();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                    String effectName = prefs.getString("pref_neon_light_live_effect_name", "lamb1");
                    item = LauncherUtils.getItemByName(effectName, effectItemArrayList);
                } else if (item instanceof FootItem) {
                    ArrayList<LiveEffectItem> effectItemArrayList = LauncherUtils.getFootPrintItems();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                    String effectName = prefs.getString("pref_footprint_live_effect_name", "footprint_default");
                    item = LauncherUtils.getItemByName(effectName, effectItemArrayList);
                }
                // Each supported item class gets its own type number. Any other class, or a null
                // lookup result, gets no helper and is skipped.
                EffectDrawHelper effectDrawHelper = null;
                if (item instanceof RGBLightItem) {

                    effectDrawHelper = new EffectDrawHelper(mContext, 2, item);
                } else if (item instanceof BreathLightItem) {

                    effectDrawHelper = new EffectDrawHelper(mContext, 3, item);
                } else if (item instanceof WaterDropItem) {

                    effectDrawHelper = new EffectDrawHelper(mContext, 4, item);
                } else if (item instanceof BezierClockItem) {

                    effectDrawHelper = new EffectDrawHelper(mContext, 5, item);
                } else if (item instanceof FootPrintItem) {

                    effectDrawHelper = new EffectDrawHelper(mContext, 6, item);
                } else if (item instanceof NewtonCradleItem) {

                    effectDrawHelper = new EffectDrawHelper(mContext, 7, item);
                } else if (item instanceof GifItem) {

                    effectDrawHelper = new EffectDrawHelper(mContext, 8, item);
                }
                if (effectDrawHelper != null) {
                    mEffectDrawHelpers.add(effectDrawHelper);
                }
            }
        }
        // Sorting fixes the draw order, since draw walks the list from first to last.
        Collections.sort(mEffectDrawHelpers, EffectDrawHelper.mEffectComparator);

        // The fastest helper sets the pace: a frame value of 60 gives 1000 / 60 = 16 ms per frame.
        // If no helper reports a frame above 0, the previous period is kept.
        int maxFrame = 0;
        for (EffectDrawHelper effectDrawHelper: mEffectDrawHelpers) {
            if (effectDrawHelper.getFrame() > maxFrame) {
                maxFrame = effectDrawHelper.getFrame();
            }
        }
        if (maxFrame > 0) {
            mTimeInFrame = (int) (1000f / maxFrame);
        }

        // With helpers present, the view is shown and the thread is woken through onResume;
        // otherwise the view is hidden and the thread stays parked.
        mNeedDraw = mEffectDrawHelpers.size() > 0;
        if (mNeedDraw) {
            setVisibility(View.VISIBLE);
            onResume();
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Only a Launcher is accepted, which matches the Launcher cast in draw.
     */
    public final void setOnRequestIconLocationListener(Launcher listener) {
        mOnRequestIconLocationListener = listener;
    }

    /**
     * Registers for surface callbacks, which start and stop the drawing thread. The translucent
     * format plus media-overlay z order keep the surface behind the window but above regular
     * surfaces, so cleared pixels show what lies behind.
     */
    public LiveEffectSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mHolder = getHolder();
        mHolder.addCallback(this);
        setZOrderOnTop(false);
        setZOrderMediaOverlay(true);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Sets mStart so a thread waiting in run leaves its wait. surfaceDestroyed uses this so the
     * thread can reach keepRunning and exit.
     */
    private void resumeThread() {
        if (!mStart) {
            synchronized (mLock) {
                mStart = true;
                mLock.notifyAll();// 继续唤醒
            }
        }
    }

    /**
     * Returns the clock of the first helper that has one, or null when none does or the list has
     * been released.
     */
    public final BezierClock getBezierClock() {

        BezierClock bezierClock = null;
        if (mEffectDrawHelpers != null) {
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                bezierClock = effectDrawHelper.getBezierClock();
                if (bezierClock != null) {
                    break;
                }
            }
        }

        return bezierClock;
    }

    /**
     * Returns the first helper's breath light, or null when there is none.
     */
    public final BreathLight getBreathLight() {
        BreathLight breathLight = null;
        if (mEffectDrawHelpers != null) {
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                breathLight = effectDrawHelper.getBreathLight();
                if (breathLight != null) {
                    break;
                }
            }
        }

        return breathLight;
    }

    /**
     * Returns the first helper's RGB light, or null when there is none.
     */
    public final RGBLight getRGBLight() {
        RGBLight rgbLight = null;
        if (mEffectDrawHelpers != null) {
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                rgbLight = effectDrawHelper.getRgbLight();
                if (rgbLight != null) {
                    break;
                }
            }
        }

        return rgbLight;
    }

    public final void handleClick(float x, float y) {
        if (mEffectDrawHelpers != null) {
            // Refreshes the view's screen position so helpers can map the screen coordinates x and
            // y onto this view.
            getLocationOnScreen(mLocationOnScreen);
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                effectDrawHelper.handleClick(x, y, mLocationOnScreen);
            }
        }
    }

    /**
     * Uses the position last stored by handleClick, which stays {0, 0} until a click has been
     * handled.
     */
    public final void handleTouchEvent(MotionEvent e) {
        if (mEffectDrawHelpers != null) {
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                effectDrawHelper.handleTouchEvent(e, mLocationOnScreen);
            }
        }
    }

    public final void onPageChange(int position, int state, int pixels) {
        if (mEffectDrawHelpers != null) {
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                effectDrawHelper.onPageChange(position, state, pixels);
            }
        }
    }

    /**
     * Pauses every helper, then clears mStart so the thread waits at its next loop.
     */
    public final void onPause() {
        if (mEffectDrawHelpers != null) {
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                effectDrawHelper.onPause();
            }
        }

        synchronized (mLock) {
            mStart = false;
        }
    }

    public final void onResume() {
        if (mEffectDrawHelpers != null) {
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                effectDrawHelper.onResume();
            }
        }
        // Wakes the thread only when it is parked and there is something to draw.
        if (!mStart && mNeedDraw) {

            synchronized (mLock) {
                mStart = true;
                mLock.notifyAll();
            }
        }
    }

    @Override
    public final void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        if (mEffectDrawHelpers != null) {
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                effectDrawHelper.onScreenStateChanged(screenState);
            }
        }
    }

    public final void onStart() {
        if (mEffectDrawHelpers != null) {
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                effectDrawHelper.onStart();
            }
        }
    }

    public final void onStop() {
        if (mEffectDrawHelpers != null) {
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                effectDrawHelper.onStop();
            }
        }
    }

    /**
     * Releases every helper and drops the list; every reader of mEffectDrawHelpers here checks for
     * null.
     */
    public final void releaseResources() {
        if (mEffectDrawHelpers != null) {
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                effectDrawHelper.release();
            }
            mEffectDrawHelpers.clear();
            mEffectDrawHelpers = null;
        }
    }

    /**
     * Waits while mStart is false, draws one paced frame per pass, and ends once keepRunning sees
     * the surface is gone.
     */
    @Override
    public final void run() {

        while (keepRunning()) {
            synchronized (mLock) {

                while (!mStart) {
                    try {
                        mLock.notify();// 唤醒当前锁下的
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            draw();
        }
    }

    /**
     * Clears mThread when the surface is gone so the next surfaceCreated starts a fresh thread.
     */
    private boolean keepRunning() {
        synchronized (mLock) {
            if (!mCreate) {
                mThread.getName();
                mThread = null;
            }
            return mCreate;
        }
    }

    /**
     * Wraps a single item in a list; null clears all effects.
     */
    public final void setLiveEffectItem(LiveEffectItem effectItem) {
        ArrayList<LiveEffectItem> effectItems = null;
        if (effectItem != null) {
            effectItems = new ArrayList<>();
            effectItems.add(effectItem);
        }
        setLiveEffectItems(effectItems);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mEffectDrawHelpers != null) {
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                effectDrawHelper.onSurfaceChanged(width, height);
            }
        }
        // Stored so helpers set up later in draw get the current size.
        mWidth = width;
        mHeight = height;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if (mEffectDrawHelpers != null) {
            for (EffectDrawHelper effectDrawHelper : mEffectDrawHelpers) {
                effectDrawHelper.onSurfaceCreated();
            }
        }
        synchronized (mLock) {
            mCreate = true;
            // A thread is started only if none exists; a thread that has not yet exited keeps
            // running, because mCreate is true again.
            if (mThread == null) {
                mThread = new Thread(this);
                mThread.start();
            }
            mThread.getName();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {

        // Marking the surface gone and waking the thread lets run leave its loop.
        mCreate = false;
        resumeThread();
        // Entering this empty block waits until any draw holding the holder lock has finished.
        synchronized (mHolder) {
        }
    }
}
