/*
 * Draws a folder icon's ground into a canvas at the size given to setup, in the current colour: a
 * rounded square when the preview preference is "Square", otherwise a circle. Hover feedback
 * animates a scale between 1 and 1.2 over 100 ms. Each colour or scale change asks for a redraw
 * through one runnable posted on the delegate view, so several requests before it runs lead to a
 * single redraw. A FolderIcon delegate rebuilds its whole preview bitmap; any other view is only
 * invalidated. setup must run before drawing, since the size is zero until then.
 */
package launcher.d3d.droid13.launcher.folder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

/**
 * The ground a folder icon draws its preview on: a circle or a rounded square (pref
 * "pref_folder_preview"), in the folder's colour. While an item hovers over the folder icon the
 * ground grows a little, and shrinks back when it leaves.
 */
public class PreviewBackground {
    private static final float ACCEPT_SCALE = 1.2f;
    private static final int DEFAULT_COLOR = 0x99FFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mInvalidateDelegate;
    private int mSize;
    private boolean mSquare;
    private int mBgColor = DEFAULT_COLOR;
    private float mScale = 1f;
    private ValueAnimator mScaleAnimator;
    private Runnable mDelayedUpdate;

    public void setup(Context context, View invalidateDelegate, int size) {
        mInvalidateDelegate = invalidateDelegate;
        mSize = size;
        String style = SettingsProvider.getStringCustomDefault(context, "pref_folder_preview",
                context.getString(R.string.pref_folder_preview_def_value));
        mSquare = TextUtils.equals(style, "Square");
    }

    public void setBgColor(int color) {
        mBgColor = color;
        invalidate();
    }

    public int getBgColor() {
        return mBgColor;
    }

    public float getScale() {
        return mScale;
    }

    public void drawBackground(Canvas canvas) {
        mPaint.setColor(mBgColor);
        float half = mSize / 2f;
        // The radius grows with the scale: at size 96 and scale 1.2, half is 48 and r is 57.6, so
        // the ground reaches past the canvas edges.
        float r = half * mScale;
        if (mSquare) {
            // The corner radius is a third of the half side, and it grows with the scale.
            canvas.drawRoundRect(half - r, half - r, half + r, half + r, r / 3f, r / 3f, mPaint);
        } else {
            canvas.drawCircle(half, half, r, mPaint);
        }
    }

    public void animateToAccept() {
        animateScale(ACCEPT_SCALE);
    }

    public void animateToRest() {
        animateScale(1f);
    }

    private void animateScale(float scale) {
        // The old animator is cancelled so that two animators don't write mScale at once.
        if (mScaleAnimator != null) {
            mScaleAnimator.cancel();
        }
        // The new animator starts from the current scale, so a hover that reverses midway carries
        // on from where the ground is.
        mScaleAnimator = ValueAnimator.ofFloat(mScale, scale);
        mScaleAnimator.setDuration(100);
        mScaleAnimator.addUpdateListener(animation -> {
            mScale = (Float) animation.getAnimatedValue();
            invalidate();
        });
        mScaleAnimator.addListener(new Folder$25(this, 2));
        mScaleAnimator.start();
    }

    private void invalidate() {
        if (mInvalidateDelegate == null) {
            return;
        }
        // The icon redraws once per frame at most; further requests in the same frame are dropped.
        if (mDelayedUpdate == null) {
            mDelayedUpdate = new Folder$17(this, 2);
            mInvalidateDelegate.post(mDelayedUpdate);
        }
    }

    public static void finishAnimation(PreviewBackground background) {
        background.mScaleAnimator = null;
        background.invalidate();
    }

    public static void performDelayedUpdate(PreviewBackground background) {
        // The pending runnable is cleared before redrawing, so a change made during or after this
        // update can post a new one.
        background.mDelayedUpdate = null;
        View delegate = background.mInvalidateDelegate;
        if (delegate instanceof FolderIcon) {
            ((FolderIcon) delegate).updatePreview();
        } else if (delegate != null) {
            delegate.invalidate();
        }
    }
}
