/*
 * Simulates water drops for a live effect, each stored in mDrops as an array of four floats. Every
 * draw call measures the time since the last frame, advances the drops through step, and paints
 * each one as a tinted circle with a small highlight. Touch handling and drawing both lock mDrops
 * while changing it. onSurfaceChanged must run first, because random drops are placed by scaling
 * with the stored width and height.
 */
package launcher.d3d.droid13.launcher.liveEffect.blooba;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import app.gesture.BitmapUtils;

import java.util.ArrayList;
import java.util.Random;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

/**
 * Water drops on the glass: drops appear, grow, merge when they touch and run down once heavy
 * enough; a touch drops a new one under the finger.
 */
public final class Blooba extends BitmapUtils {
    /**
     * This cap applies to drops made by touch and to random ones alike.
     */
    private static final int MAX_DROPS = 40;
    private final Random mRandom = new Random();
    private final ArrayList<float[]> mDrops = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mWidth;
    private int mHeight;
    /**
     * A value of 0 means there was no previous frame, and draw then uses a 16 ms step.
     */
    private long mLastTime;

    public Blooba(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setColor(0x8CB4DCFF);
        mShine.setColor(0xB0FFFFFF);
    }

    public final void setLiveEffectItem(LiveEffectItem item) {
        if (item instanceof WaterDropItem) {
            mPaint.setColor(((WaterDropItem) item).getColor());
        }
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public final void handleTouchEvent(MotionEvent event, int[] viewLocationOnScreen) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mDrops.size() < MAX_DROPS) {
            synchronized (mDrops) {
                // A touch drop starts at 6 dp at the touch point in view coordinates, already
                // bigger than a random drop.
                mDrops.add(new float[]{event.getRawX() - viewLocationOnScreen[0],
                        event.getRawY() - viewLocationOnScreen[1], 6 * mDensity, 0});
            }
        }
    }

    /** Each drop is {x, y, radius, falling speed in px per ms}. */
    private void step(long elapsed) {
        // On average one frame in eight spawns a 2 dp drop at a random spot.
        if (mDrops.size() < MAX_DROPS && mRandom.nextInt(8) == 0) {
            mDrops.add(new float[]{mRandom.nextFloat() * mWidth, mRandom.nextFloat() * mHeight, 2 * mDensity, 0});
        }
        // A drop grows until it reaches 9 dp, then stops growing and falls faster and faster. At
        // density 3 it grows 0.006 px per ms, so it takes 3.5 s to go from 6 px to 27 px.
        float heavy = 9 * mDensity;
        for (int i = mDrops.size() - 1; i >= 0; i--) {
            float[] drop = mDrops.get(i);
            if (drop[2] < heavy) {
                drop[2] += 0.002f * mDensity * elapsed;
            } else {
                drop[3] += 0.00002f * mDensity * elapsed;
                drop[1] += drop[3] * elapsed;
            }
            // A drop is removed once its top edge has passed the bottom of the surface. Looping
            // backwards keeps the removals from skipping entries.
            if (drop[1] - drop[2] > mHeight) {
                mDrops.remove(i);
            }
        }
        // Merging keeps the total area, so radii 3 and 4 give 5. The merged drop takes the faster
        // speed, and the later drop in the list is absorbed into the earlier one.
        for (int i = mDrops.size() - 1; i > 0; i--) {
            float[] a = mDrops.get(i);
            for (int j = i - 1; j >= 0; j--) {
                float[] b = mDrops.get(j);
                if (Math.hypot(a[0] - b[0], a[1] - b[1]) < a[2] + b[2]) {
                    b[2] = (float) Math.sqrt(a[2] * a[2] + b[2] * b[2]);
                    b[3] = Math.max(a[3], b[3]);
                    mDrops.remove(i);
                    // Each drop merges at most once per step, then the outer loop moves on.
                    break;
                }
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        long now = System.currentTimeMillis();
        // The step is capped at 100 ms, so a long gap between frames does not make drops jump.
        long elapsed = mLastTime == 0 ? 16 : Math.min(100, now - mLastTime);
        mLastTime = now;
        synchronized (mDrops) {
            step(elapsed);
            for (float[] drop : mDrops) {
                canvas.drawCircle(drop[0], drop[1], drop[2], mPaint);
                canvas.drawCircle(drop[0] - drop[2] / 3, drop[1] - drop[2] / 3, drop[2] / 4, mShine);
            }
        }
    }

    @Override
    public final void onPause() {
        // This makes the first frame after a pause use the 16 ms default instead of the time spent
        // paused.
        mLastTime = 0;
    }

    @Override
    public final void release() {
        mDrops.clear();
    }
}
