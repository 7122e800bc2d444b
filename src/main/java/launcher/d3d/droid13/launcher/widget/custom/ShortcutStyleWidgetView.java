/*
 * The base for launcher widgets drawn like an app shortcut. init inflates a layout whose first
 * child is a BubbleTextView title, filled from a placeholder ShortcutInfo that launches the
 * launcher's own activity. onMeasure takes the full given size and centres the icon vertically
 * within at most one cell height. It also sizes the subclass's mDrawableView square to the title's
 * top compound drawable, so it sits over the icon. Subclasses supply getTitle, mDrawableView and
 * updateThemeChange; mDrawableView stays null until a subclass assigns it after this constructor.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import launcher.d3d.droid13.launcher.BubbleTextView;
import launcher.d3d.droid13.launcher.DeviceProfile;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherCustomWidgetHostView;
import launcher.d3d.droid13.launcher.ShortcutInfo;
import launcher.d3d.droid13.launcher.theme.LauncherThemeUtil;

public abstract class ShortcutStyleWidgetView extends LauncherCustomWidgetHostView {
    public final Launcher mLauncher;
    protected View mDrawableView;
    protected BubbleTextView mWidgetTitleView;

    /**
     * init runs here, before subclass fields are assigned, so subclass overrides of getTitle must
     * not depend on those fields.
     */
    public ShortcutStyleWidgetView(final Context context, final AttributeSet set) {
        super(context, set);
        this.mLauncher = (Launcher) context;
        this.init();
    }

    public String getTitle() {
        return null;
    }

    public void init() {
        LayoutInflater.from(this.getContext()).inflate( 2131624047, this);
        // This relies on the inflated layout's first child being a BubbleTextView; any other type
        // fails the cast.
        this.mWidgetTitleView = (BubbleTextView)this.getChildAt(0);
        final ShortcutInfo info = new ShortcutInfo();
        info.title = this.getTitle();
        // A 1x1 bitmap gives applyFromShortcutInfo an icon to apply; subclasses replace it later
        // through setIcon.
        info.iconBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        (info.intent = new Intent("android.intent.action.MAIN")).addCategory("android.intent.category.LAUNCHER");
        info.intent.setComponent(new ComponentName((Context)this.mLauncher, Launcher.class.getName()));
        this.mWidgetTitleView.applyFromShortcutInfo(info, true);
        this.mWidgetTitleView.setOnTouchListener( new ShortcutStyleWidgetViewTouchListener(this) );
    }

    @Override
    public void onMeasure(final int n, final int n2) {
        final int size = View.MeasureSpec.getSize(n);
        final int size2 = View.MeasureSpec.getSize(n2);
        this.setMeasuredDimension(size, size2);
        final DeviceProfile mDeviceProfile = this.mLauncher.mDeviceProfile;
        // The icon block is the measured height capped at one cell, and the top padding is half of
        // what remains. For example, height 300 with cellHeightPx 200 gives padding 50; a height
        // below one cell gives 0.
        final int min = Math.min(this.getMeasuredHeight(), mDeviceProfile.cellHeightPx);
        final ViewGroup.LayoutParams layoutParams = this.mWidgetTitleView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size2;
        final int max = (int)Math.max(0.0f, (size2 - min) / 2.0f);
        final int n3 = (int)(mDeviceProfile.edgeMarginPx / 2.0f);
        this.mWidgetTitleView.setPadding(n3, max, n3, 0);
        this.mWidgetTitleView.measure(View.MeasureSpec.makeMeasureSpec(layoutParams.width, 1073741824), View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824));
        if (this.mDrawableView != null) {
            final FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams)this.mDrawableView.getLayoutParams();
            frameLayoutParams.gravity = 1;
            frameLayoutParams.topMargin = max;
            // The top compound drawable is the icon, and its bounds width sets the square size of
            // the overlay.
            final int width = this.mWidgetTitleView.getCompoundDrawables()[1].getBounds().width();
            if (LauncherThemeUtil.maskOutRect != null && !LauncherThemeUtil.maskOutRect.isEmpty()) {
                // A non-empty theme mask shifts the overlay down by ceil(sCenterOffsetScaleY *
                // width). For example, 0.05 * 120 = 6 px.
                frameLayoutParams.topMargin += (int)Math.ceil(LauncherThemeUtil.sCenterOffsetScaleY * width);
            }
            this.mDrawableView.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(width, 1073741824));
        }
    }

    /**
     * All five arguments are ignored; the method only resizes the overlay square to the current
     * icon width.
     */
    public void updateAppWidgetSize(final Object o, final int n, final int n2, final int n3, final int n4) {
        if (this.mDrawableView != null) {
            final int width = this.mWidgetTitleView.getCompoundDrawables()[1].getBounds().width();
            final ViewGroup.LayoutParams layoutParams = this.mDrawableView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            this.mDrawableView.setLayoutParams(layoutParams);
        }
    }

    public abstract void updateThemeChange();
}
