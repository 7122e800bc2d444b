/*
 * Builds a popup menu of tappable rows and shows it next to an anchor rectangle, with a triangular
 * arrow pointing at the anchor. Callers construct it, add rows with addItem, and then call show.
 * show measures the content, keeps the popup within the screen width, places it above, below or
 * centred on the anchor, and inserts a new arrow view. Tapping a row dismisses the popup and
 * passes that row's id to the listener. Releasing the back key, or lifting a touch outside the
 * content, dismisses it and reports 100 instead.
 */
package launcher.d3d.droid13.launcher.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.graphics.TriangleShape;

public final class QuickAction implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener {
    protected final ViewGroup mContentView;
    private int mArrowPaddingLeft = 0;
    private int mArrowPaddingRight = 0;
    private final Rect mAnchor;
    private final Context mContext;
    /**
     * Receives row ids, or 100 when the popup is dismissed by back or an outside touch; it may be
     * null, so each call is guarded.
     */
    private final onActionListener mListener;
    /**
     * mCount and mNum decide which rows get a divider: a row shows one only while mCount < mNum.
     * With the constructor's 1 and 1, no row does. After setItemNum the next two rows do (1<3 then
     * 2<3), and later rows do not (3<3 fails).
     */
    private int mCount;
    private final PopupWindow mPopupWindow;
    private int mNum;
    private final LinearLayout mItemGroup;
    /**
     * Reused by every onTouch call for the hit test.
     */
    private final Rect mScrollRect = new Rect();
    private final int mScreenWidth;

    private final int mScreenHeight;
    private final LayoutInflater mInflater;
    private final Object mTarget;
    private final View mPView;
    /**
     * Arrow from the previous show(); removed at the start of the next show so only one arrow is
     * present.
     */
    private View mArrowView;

    public interface onActionListener {
        void onActionClick(int id);
    }

    /**
     * Only affects rows added after this call, since addItem reads the counters when each row is
     * created.
     */
    public final void setItemNum() {
        mNum = 3;
        mCount = 1;
    }

    public QuickAction(Context context, Object target, Rect anchor, View pview, onActionListener listener) {
        this.mNum = 1;
        this.mCount = 1;
        this.mListener = listener;
        this.mAnchor = anchor;
        this.mContext = context;
        this.mTarget = target;
        this.mPView = pview;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen size is read once here and later clamps the popup's position.
        this.mScreenWidth = wm.getDefaultDisplay().getWidth();
        this.mScreenHeight = wm.getDefaultDisplay().getHeight();
        this.mInflater = LayoutInflater.from(this.mContext);
        // Inflated without a parent, so show() sets its layout params itself.
        this.mContentView = (ViewGroup) this.mInflater.inflate(R.layout.puw_quick_action, null);
        this.mContentView.setOnKeyListener(this);
        this.mContentView.setOnTouchListener(this);
        this.mPopupWindow = new PopupWindow(this.mContentView);
        this.mItemGroup = (LinearLayout) this.mContentView.findViewById(R.id.puw_item_group);
        Resources resources = context.getResources();
        this.mArrowPaddingLeft = resources.getDimensionPixelOffset(R.dimen.puw_menu_arrow_padding_left);
        this.mArrowPaddingRight = resources.getDimensionPixelOffset(R.dimen.puw_menu_arrow_padding_right);
    }

    public final void show() {
        // Re-showing closes any visible popup at once, without the delay used by dismiss().
        if (this.mPopupWindow.isShowing()) {
            this.mPopupWindow.dismiss();
        }
        if (this.mContentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        if (this.mArrowView != null) {
            this.mContentView.removeView(this.mArrowView);
        }
        // -2 is WRAP_CONTENT, so the popup takes the measured size of its content.
        this.mPopupWindow.setWidth(-2);
        this.mPopupWindow.setHeight(-2);
        this.mPopupWindow.setTouchable(true);
        this.mPopupWindow.setFocusable(true);
        this.mPopupWindow.setOutsideTouchable(true);
        this.mContentView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        this.mContentView.measure(-2, -2);
        this.mContentView.setFocusableInTouchMode(true);
        this.mContentView.setFocusable(true);
        this.mContentView.requestFocus();
        int measuredHeight = this.mContentView.getMeasuredHeight();
        int measuredWidth = this.mContentView.getMeasuredWidth();
        int centerX = this.mAnchor.centerX();
        // Centre the popup on the anchor, then clamp it. Example: screen 1080, width 400, centerX
        // 1000 gives 800; 200+1000 > 1080, so it becomes 680. centerX 100 gives -100, which is
        // raised to 0.
        int i = centerX - (measuredWidth / 2);
        if (measuredWidth > this.mScreenWidth) {
            i = 0;
        }
        if ((measuredWidth / 2) + centerX > this.mScreenWidth) {
            i = this.mScreenWidth - measuredWidth;
        }
        if (i < 0) {
            i = 0;
        }
        boolean z;
        int centerY;
        // Anchor height as a fraction of the screen height; above 0.8 there is no room above or
        // below.
        float height = ((float) this.mAnchor.height()) / ((float) this.mScreenHeight);
        if (height > 0.8f) {
            // Very tall anchor: center the popup vertically on it
            z = false;
            centerY = this.mAnchor.centerY() - measuredHeight / 2;
        } else if (this.mAnchor.top > measuredHeight) {
            z = true;
            centerY = this.mAnchor.top - measuredHeight;
        } else {
            z = false;
            centerY = this.mAnchor.bottom;
        }
        // Anchor centre relative to the popup's left edge, where the arrow should point.
        int i2 = centerX - i;
        View view = new View(this.mContext);
        this.mArrowView = view;
        int dimensionPixelSize = this.mContext.getResources().getDimensionPixelSize(R.dimen.puw_triangle_width);
        int dimensionPixelSize2 = this.mContext.getResources().getDimensionPixelSize(R.dimen.puw_triangle_height);
        this.mContext.getResources().getDimensionPixelSize(R.dimen.puw_triangle_height_down);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize2);
        int i3 = 0;
        // Clears the bottom margin of every row, except the last row when the popup sits above the
        // anchor.
        while (i3 < this.mItemGroup.getChildCount()) {
            if (!(z && i3 == this.mItemGroup.getChildCount() - 1)) {
                ((LinearLayout.LayoutParams) this.mItemGroup.getChildAt(i3).getLayoutParams()).bottomMargin = 0;
            }
            i3++;
        }
        float f = (float) dimensionPixelSize;
        // Square triangle whose orientation flag is the inverse of z.
        ShapeDrawable shapeDrawable = new ShapeDrawable(TriangleShape.create(f, f, !z));
        // -1 is opaque white.
        shapeDrawable.getPaint().setColor(-1);
        view.setBackgroundDrawable(shapeDrawable);
        // Arrow left margin: centred on the anchor, then kept between the left and right paddings.
        // Example: width 400, right padding 20, triangle 40, i2 390. That gives 370; 370+40 > 380,
        // so the margin becomes 340.
        int i4 = i2 - (dimensionPixelSize / 2);
        int max = Math.max(this.mArrowPaddingLeft, i4);
        int i5 = measuredWidth - this.mArrowPaddingRight;
        if (dimensionPixelSize + max > i5) {
            max = i5 - dimensionPixelSize;
        }
        layoutParams.leftMargin = max;
        layoutParams.width = dimensionPixelSize;
        layoutParams.height = dimensionPixelSize2;
        // Index 0 puts the arrow before the other children; index 1 puts it after the first child
        // when the popup is above the anchor.
        this.mContentView.addView(view, z ? 1 : 0, layoutParams);
        this.mPopupWindow.setAnimationStyle(z ? R.style.PopDownMenu_Center : R.style.PopUpMenu_Center);
        // Gravity 0 with absolute x and y, shown in the window that holds mPView.
        this.mPopupWindow.showAtLocation(this.mPView, 0, i, centerY);
    }

    /**
     * i is the id reported on click, i2 a drawable resource and i3 a string resource. If inflation
     * runs out of memory, the row is skipped.
     */
    public final void addItem(int i, int i2, int i3) {
        ViewGroup viewGroup;
        LinearLayout linearLayout = this.mItemGroup;
        try {
            viewGroup = (ViewGroup) this.mInflater.inflate(R.layout.puw_quick_action_item, this.mItemGroup, false);
            TextView textView = (TextView) viewGroup.findViewById(R.id.puw_item_text);
            // The id is tagged on both the row and its text, so a tap on either reaches onClick
            // with it.
            textView.setTag(Integer.valueOf(i));
            textView.setFocusable(true);


            Drawable icon = this.mContext.getResources().getDrawable(i2);
            // The tint goes on the wrapped drawable, which is then used as the icon background.
            Drawable wrap = DrawableCompat.wrap(icon);
            DrawableCompat.setTint(wrap, Color.GRAY);

            textView.setText(i3);
            textView.setTextColor(Color.BLACK);
            viewGroup.setTag(Integer.valueOf(i));
            viewGroup.setOnClickListener(this);
            textView.setOnClickListener(this);

            viewGroup.findViewById(R.id.puw_item_icon).setBackgroundDrawable(wrap);

            View findViewById = viewGroup.findViewById(R.id.puw_item_divider);

            if (this.mCount < this.mNum) {
                this.mCount++;
                findViewById.setVisibility(View.VISIBLE);
            } else {
                findViewById.setVisibility(View.GONE);
            }

            linearLayout.addView(viewGroup);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        // Dismisses before notifying, so a listener that opens another popup is not blocked by
        // this one.
        dismiss();
        Object tag = view.getTag();
        // Views without an Integer tag dismiss the popup but report nothing.
        if (tag != null && (tag instanceof Integer)) {
            int intValue = ((Integer) tag).intValue();
            if (this.mListener != null) {
                this.mListener.onActionClick(intValue);
            }
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key release is handled; the down event passes through unconsumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (this.mPopupWindow.isShowing()) {
            dismiss();
            if (this.mListener != null) {
                // 100 is the id reported for cancelling with back.
                this.mListener.onActionClick(100);
            }
        }
        return true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 1 is ACTION_UP.
        if (motionEvent.getAction() == 1) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            this.mContentView.getHitRect(this.mScrollRect);
            // Touches inside the content return false so the rows still receive them.
            if (!this.mPopupWindow.isShowing() || this.mScrollRect.contains(x, y)) {
                return false;
            }
            dismiss();
            if (this.mListener != null) {
                this.mListener.onActionClick(100);
            }
            return true;
        }
        return false;
    }

    public final void dismiss() {
        if (!this.mPopupWindow.isShowing()) {
            return;
        }
        // The popup stays visible, and isShowing stays true, for 50 ms after this returns.
        this.mContentView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                QuickAction.this.mPopupWindow.dismiss();
            }
        }, 50L);
    }
}
