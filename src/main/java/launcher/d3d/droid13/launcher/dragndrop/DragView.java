/*
 * A view the size of the bitmap, added to the DragLayer for one drag. show attaches and places it,
 * move shifts it by translation so the registration point stays under the finger, and remove
 * detaches it. It draws scaled and at 90% opacity.
 */
package launcher.d3d.droid13.launcher.dragndrop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The picture of the dragged item that follows the finger above everything else. */
@SuppressLint("ViewConstructor")
public class DragView extends View {
    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int mRegistrationX;
    private final int mRegistrationY;
    private final float mScale;
    private DragLayer mDragLayer;

    /**
     * registrationX/Y is the point of the bitmap that sits under the finger.
     */
    public DragView(Context context, Bitmap bitmap, int registrationX, int registrationY, float scale) {
        super(context);
        mBitmap = bitmap;
        mRegistrationX = registrationX;
        mRegistrationY = registrationY;
        mScale = scale;
        // Scaling works about the view's pivot, by default its centre, so the scaled picture stays
        // centred on its unscaled box rather than on the registration point.
        setScaleX(scale);
        setScaleY(scale);
        setAlpha(0.9f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always the bitmap's own pixel size, whatever the parent offers.
        setMeasuredDimension(mBitmap.getWidth(), mBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
    }

    public int getDragRegionWidth() {
        return mBitmap.getWidth();
    }

    public int getDragRegionHeight() {
        return mBitmap.getHeight();
    }

    public float getInitialScale() {
        return mScale;
    }

    /** Adds the view to the drag layer with the finger at touchX/Y. */
    public void show(DragLayer dragLayer, int touchX, int touchY) {
        mDragLayer = dragLayer;
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(mBitmap.getWidth(), mBitmap.getHeight());
        dragLayer.addView(this, lp);
        move(touchX, touchY);
    }

    public void move(int touchX, int touchY) {
        // A finger at (300, 500) with registration (40, 60) puts the top-left corner at (260,
        // 440).
        setTranslationX(touchX - mRegistrationX);
        setTranslationY(touchY - mRegistrationY);
    }

    public void remove() {
        // Removes only from the layer it was shown in, and does nothing if it was never shown or
        // is already removed.
        if (mDragLayer != null && getParent() == mDragLayer) {
            mDragLayer.removeView(this);
        }
    }
}
