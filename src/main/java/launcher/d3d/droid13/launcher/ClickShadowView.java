package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * The shadow shown under a pressed icon: the icon's outline, drawn faintly and a little offset,
 * placed over the icon's view.
 */
public class ClickShadowView extends View {
    private static final int SHADOW_SIZE_FACTOR = 3;
    private static final int SHADOW_ALPHA = 60;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final float mShadowPadding;
    private final float mShadowOffset;
    private Bitmap mBitmap;

    public ClickShadowView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mShadowPadding = 2 * density;
        mShadowOffset = 1 * density;
        mPaint.setColor(Color.BLACK);
        mPaint.setAlpha(SHADOW_ALPHA);
    }

    /** How much larger than the icon the shadow is. */
    public int getExtraSize() {
        return (int) (SHADOW_SIZE_FACTOR * mShadowPadding);
    }

    /** Returns whether the bitmap changed. */
    public boolean setBitmap(Bitmap b) {
        if (b != mBitmap) {
            mBitmap = b;
            invalidate();
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mShadowPadding, mShadowPadding + mShadowOffset, mPaint);
        }
    }

    /** Moves the shadow over the icon of the view, in the coordinates of this view's parent. */
    public void alignWithIconView(BubbleTextView view, ViewGroup viewParent, View clipAgainstView) {
        float left = viewParent.getLeft() + view.getLeft();
        float top = viewParent.getTop() + view.getTop();
        int iconWidth = view.getRight() - view.getLeft();
        int iconHeight = view.getCompoundPaddingTop() - view.getPaddingTop();
        float drawableWidth = view.getIcon() == null ? iconWidth : view.getIcon().getBounds().width();
        if (clipAgainstView != null) {
            left += clipAgainstView.getLeft();
            top += clipAgainstView.getTop();
        }
        setTranslationX(left + (iconWidth - drawableWidth) / 2f - getLeft() - mShadowPadding);
        setTranslationY(top + view.getPaddingTop() + (iconHeight - drawableWidth) / 2f - getTop() - mShadowPadding);
    }
}
