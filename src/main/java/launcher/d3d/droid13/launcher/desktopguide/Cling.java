/*
 * Dims the whole screen and cuts a white-ringed transparent hole around one target point, then
 * lays out its first child (a hint frame) and an optional second child (an arrow) relative to that
 * point. The point lives in mTouchDownPt and comes from updateTouchLocation, which also sets
 * mIsInitialized and invalidates. Until that call, dispatchDraw only draws the children. onLayout
 * and updateTouchLocation both branch on the identifier string read from the layout attributes, so
 * the same class serves several guide steps.
 */
package launcher.d3d.droid13.launcher.desktopguide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import launcher.d3d.droid13.launcher.DeviceProfile;
import launcher.d3d.droid13.launcher.Insettable;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.ShortcutInfo;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.dragndrop.DragLayer;
import launcher.d3d.droid13.launcher.util.UIUtils;

public class Cling extends FrameLayout implements Insettable, View.OnTouchListener, View.OnLongClickListener, View.OnClickListener {
    final Context mContext;
    private final String mDrawIdentifier;
    private final Paint mErasePaint;
    private int mBottom;
    private int mHeight;
    private boolean mIsInitialized;
    private int mLeft;
    private int mRight;
    private int mTop;
    /**
     * Centre of the spotlight as {x, y}. For a target view it is in the parent DragLayer's
     * coordinates; otherwise it comes from screen-size halves. onLayout and dispatchDraw both read
     * it.
     */
    private final int[] mTouchDownPt = new int[2];
    /**
     * mWidth and mHeight hold the target view's size for the tool-box and long-click offsets. They
     * stay at their previous value (0 at first) when no view is used.
     */
    private int mWidth;

    public Cling(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cling(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Cling, defStyleAttr, 0);
        // Index 0 of the Cling styleable is the draw identifier; when it is unset this is null,
        // TextUtils.equals matches no case, and onLayout leaves the children where FrameLayout put
        // them.
        mDrawIdentifier = a.getString(0);
        a.recycle();

        setClickable(true);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        mErasePaint = new Paint();
        // SRC replaces destination pixels including alpha, so drawing with this paint at alpha 0
        // clears pixels to transparent instead of drawing nothing.
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        mErasePaint.setAntiAlias(true);
        mContext = context;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (!mIsInitialized) {
            super.dispatchDraw(canvas);
            return;
        }

        // The same 128dp lift that updateTouchLocation applies to the screen-centre point.
        int mBottomPadding = UIUtils.dip2px(mContext, 128);
        final DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The bitmap is at least display-sized, so the dim layer covers the full screen even if
        // this view measured smaller.
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(getMeasuredWidth(), metrics.widthPixels), Math.max(getMeasuredHeight(), metrics.heightPixels), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawColor(0xb3000000);
        final Paint eraser = mErasePaint;
        eraser.setAlpha(0xFF);
        eraser.setARGB(0xFF, 0xFF, 0xFF, 0xFF);

        if (TextUtils.equals("hold_background",mDrawIdentifier)) {
            // Fallback to the lifted screen centre when either coordinate is 0, using display
            // metrics rather than the device profile.
            if (mTouchDownPt[0] == 0 || mTouchDownPt[1] == 0) {
                mTouchDownPt[0] = metrics.widthPixels / 2;
                mTouchDownPt[1] = metrics.heightPixels / 2 - mBottomPadding;
            }
        }

        int width = mTouchDownPt[0];
        int height = mTouchDownPt[1];

        //draw iris_expansion
        int iris_radius = Utilities.pxFromDp(45, metrics);
        // Opaque white disc of radius 45dp; the inner clear below leaves an 11.5dp white ring
        // around the hole.
        bitmapCanvas.drawCircle(width, height, iris_radius, eraser);
        //draw item_icon
        eraser.setAlpha(0x0);
        int item_radius = Utilities.pxFromDp(33.5f, metrics);
        // With alpha 0 under SRC, this disc becomes fully transparent, showing the desktop
        // beneath.
        bitmapCanvas.drawCircle(width, height, item_radius, eraser);
        canvas.drawBitmap(bitmap, 0, 0, null);
        bitmapCanvas.setBitmap(null);
        // Children are drawn after the overlay bitmap so the hint frame and arrow sit on top of
        // the dim layer.
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Top padding of the status-bar height keeps the children below the status bar.
        setPadding(0, Utilities.getStatusBarHeight(mContext), 0, 0);
    }


    @Override
    public final void onClick(View v) {
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A first child is required; the bounds captured here are FrameLayout's normal placement,
        // which each branch below then shifts.
        View frameView = getChildAt(0);
        mLeft = frameView.getLeft();
        mTop = frameView.getTop();
        mRight = frameView.getRight();
        mBottom = frameView.getBottom();
        if (TextUtils.equals("hold_background",mDrawIdentifier)) {
            if (mTouchDownPt[1] == 0) {
                frameView.layout(mLeft, mTop + mTouchDownPt[1] + UIUtils.dip2px(mContext, 25), mRight, mBottom + mTouchDownPt[1] + UIUtils.dip2px(mContext, 25));
            } else {
                // The frame's top goes 25dp below the point and its height is kept. Example: mTop
                // 10, mBottom 210, y 500, 25dp = 75px gives top 575, bottom 775.
                frameView.layout(mLeft, mTouchDownPt[1] + UIUtils.dip2px(mContext, 25), mRight, mBottom + mTouchDownPt[1] - mTop + UIUtils.dip2px(mContext, 25));
            }
        } else if (TextUtils.equals("click_home_setting", mDrawIdentifier)) {
            // The frame's bottom sits 41dp above the point and its height is kept. Example: mTop
            // 0, mBottom 300, y 900, 41dp = 123px gives bounds 477 to 777.
            frameView.layout(mLeft, mTop - mBottom + mTouchDownPt[1] - UIUtils.dip2px(mContext, 41), mRight, mTouchDownPt[1] - UIUtils.dip2px(mContext, 41));

            View arrowView = getChildAt(1);
            if (arrowView == null) {
                return;
            }
            // A 20dp-wide arrow centred on x, filling the band from 41dp to 25dp above the point,
            // just under the frame.
            arrowView.layout(mTouchDownPt[0] - UIUtils.dip2px(mContext, 10), mTouchDownPt[1] - UIUtils.dip2px(mContext, 41), mTouchDownPt[0] + UIUtils.dip2px(mContext, 10), mTouchDownPt[1] - UIUtils.dip2px(mContext, 25));

        } else if (TextUtils.equals("click_tool_box", mDrawIdentifier)) {
            // Same frame and arrow placement as the home-setting step.
            frameView.layout(mLeft, mTop - mBottom + mTouchDownPt[1] - UIUtils.dip2px(mContext, 41), mRight, mTouchDownPt[1] - UIUtils.dip2px(mContext, 41));

            View arrowView = getChildAt(1);
            if (arrowView == null) {
                return;
            }
            arrowView.layout(mTouchDownPt[0] - UIUtils.dip2px(mContext, 10), mTouchDownPt[1] - UIUtils.dip2px(mContext, 41), mTouchDownPt[0] + UIUtils.dip2px(mContext, 10), mTouchDownPt[1] - UIUtils.dip2px(mContext, 25));
        } else if (TextUtils.equals("long_click_icon", mDrawIdentifier)) {

            frameView.layout(mLeft, mTop - mBottom + mTouchDownPt[1] - UIUtils.dip2px(mContext, 41), mRight, mTouchDownPt[1] - UIUtils.dip2px(mContext, 41));

            View arrowView = getChildAt(1);
            if (arrowView == null) {
                return;
            }
            arrowView.layout(mTouchDownPt[0] - UIUtils.dip2px(mContext, 10), mTouchDownPt[1] - UIUtils.dip2px(mContext, 41), mTouchDownPt[0] + UIUtils.dip2px(mContext, 10), mTouchDownPt[1] - UIUtils.dip2px(mContext, 25));
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }


    /**
     * The cast of getParent() requires this view to be attached under a DragLayer whenever a
     * non-null view is passed for a non-background step.
     */
    public final void updateTouchLocation(Launcher launcher, View v) {
        DeviceProfile profile = launcher.mDeviceProfile;
        final String drawIdentifier = mDrawIdentifier;

        if (TextUtils.equals(drawIdentifier, "hold_background") || v == null) {
            mTouchDownPt[0] = profile.widthPx / 2;
            // A null view or the background step uses the screen centre lifted by 128dp, taken
            // from the device profile.
            mTouchDownPt[1] = profile.heightPx / 2 - UIUtils.dip2px(mContext, 128);

        } else {
            DragLayer dragLayer = (DragLayer) getParent();
            // Writes the view's top-left corner, relative to the DragLayer, into mTouchDownPt.
            Utilities.getDescendantCoordRelativeToAncestor(v, dragLayer, mTouchDownPt, false);
            mWidth = v.getWidth();
            mHeight = v.getHeight();
            int x, y;
            x = mTouchDownPt[0] + mWidth / 2;
            mTouchDownPt[0] = x;

            final Object tag = v.getTag();
            if (tag instanceof ShortcutInfo) {
                long itemInScreenId = ((ShortcutInfo) tag).container;
                if (itemInScreenId  == -101L) {
                    // For container -101, y becomes the vertical centre. Other container values
                    // besides -100 leave y at the view's top edge.
                    y = mTouchDownPt[1] + mHeight / 2;
                    mTouchDownPt[1] = y;
                } else if (itemInScreenId == -100L) {
                    y = mTouchDownPt[1] + mHeight / 2 - profile.iconTextSizePx;
                    mTouchDownPt[1] = y;
                }
            } else {
                // The centre is raised by the icon text size. Example: top 400, height 100, text
                // 30 gives y 420.
                y = mTouchDownPt[1] + mHeight / 2 - profile.iconTextSizePx;
                mTouchDownPt[1] = y;
            }
        }

        if (TextUtils.equals("click_tool_box", drawIdentifier)) {
            // The tool-box step moves x two view widths left; y is kept.
            mTouchDownPt[0] = mTouchDownPt[0] - mWidth * 2;
            mTouchDownPt[1] = mTouchDownPt[1];
        } else if (TextUtils.equals("long_click_icon", drawIdentifier)) {
            mTouchDownPt[0] = mTouchDownPt[0] - mWidth;
            // The long-click step moves the point one width left and one height up. Example: (140,
            // 420) with a 80x100 view becomes (60, 320).
            mTouchDownPt[1] = mTouchDownPt[1] - mHeight;
        }
        // From now on dispatchDraw paints the overlay; invalidate only triggers a redraw, and
        // onLayout uses the new point at the next layout pass.
        mIsInitialized = true;
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public final void setInsets(Rect insets) {
    }
}
