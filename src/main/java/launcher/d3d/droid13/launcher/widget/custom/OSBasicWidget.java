/*
 * Base host view for the launcher's custom widgets: a title shortcut shown as a BubbleTextView in
 * the bottom cell strip, and an OSWidgetContainer above it that holds the widget content. The
 * constructor stores the Launcher when given one and calls init, which inflates the layout and
 * gives the title a placeholder ShortcutInfo built from getTitle. onMeasure sizes the whole view,
 * then measures both children exactly from the cell spans and the device profile. Subclasses
 * customize it through getTitle and init.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import launcher.d3d.droid13.launcher.BubbleTextView;
import launcher.d3d.droid13.launcher.CellLayout;
import launcher.d3d.droid13.launcher.DeviceProfile;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherCustomWidgetHostView;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.ShortcutInfo;
import launcher.d3d.droid13.launcher.Utilities;

public class OSBasicWidget extends LauncherCustomWidgetHostView {

    protected Launcher mLauncher;
    protected OSWidgetContainer mWidgetContainer;
    protected BubbleTextView mWidgetTitleView;
    
    /**
     * Overridden by subclasses; init reads it once to label the title view.
     */
    public String getTitle(){
    	return "Basic Widget";
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers and constructor body.
     */
    protected void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.os_widget_basic, this);
        // Relies on the title view being the first child of the inflated layout.
        mWidgetTitleView = (BubbleTextView) getChildAt(0);
        mWidgetTitleView.setVisibility(View.VISIBLE);
        mWidgetContainer = (OSWidgetContainer)findViewById(R.id.fl_os_widget);
        ShortcutInfo shortcutInfo = new ShortcutInfo();
        shortcutInfo.title = getTitle();
        // Blank placeholder icon at the shared icon texture size, or 1x1 when that width is not
        // positive.
        final Bitmap defaultBitmap =
                (Utilities.sIconTextureWidth > 0)
                        ? Bitmap.createBitmap(Utilities.sIconTextureWidth, Utilities.sIconTextureHeight,
                        Bitmap.Config.ARGB_4444)
                        : Bitmap.createBitmap(1, 1,
                                Bitmap.Config.ARGB_4444);
        shortcutInfo.iconBitmap = defaultBitmap;
        shortcutInfo.intent = new Intent(Intent.ACTION_MAIN);
        shortcutInfo.intent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutInfo.container = -100L;
        mWidgetTitleView.setTag(shortcutInfo);
        mWidgetTitleView.applyFromShortcutInfo(shortcutInfo, false);
    }

    public OSBasicWidget(Context context) {
        super(context, null);
        // Without a Launcher context, mLauncher stays null and onMeasure skips every
        // device-profile adjustment.
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        
        DeviceProfile profile = null;
        if (mLauncher != null) {
            profile = mLauncher.mDeviceProfile;
            // A height of 0 or one the parent does not fix (wrap_content) falls back to two cell heights.
            if (height == 0 || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY){
                height = profile.cellHeightPx * 2;
            }
        }
        setMeasuredDimension(width, height);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        if (profile != null) {
            // Height used to center the title: at most one cell height when a profile exists.
            h = Math.min(getMeasuredHeight(), profile.cellHeightPx);
        }

        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) mWidgetTitleView.getLayoutParams();
        ViewGroup.LayoutParams hostViewLayoutParams = getLayoutParams();
        // Defaults used when the host is not placed in a CellLayout.
        int cellVSpan = 4;
        int cellHSpan = 2;
        if (hostViewLayoutParams instanceof CellLayout.LayoutParams) {
            cellVSpan = ((CellLayout.LayoutParams) hostViewLayoutParams).cellVSpan;
            cellHSpan = ((CellLayout.LayoutParams) hostViewLayoutParams).cellHSpan;
        }
        flp.width = w;
        // The title strip gets one vertical span's share of the height: 400 px over 2 cells gives
        // 200.
        flp.height = height / cellVSpan;
        flp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        // Centers content of height h in the strip: a strip of 200 and h of 180 give 10 px of top
        // padding; a negative result is clamped to 0 below.
        int tPadding = (flp.height - h)/2;
        int tTitleHorPadding = getContext().getResources().getDimensionPixelOffset(R.dimen.widget_title_margin_left_right) / 2;
        if (profile != null) {
            tTitleHorPadding = profile.edgeMarginPx / 2;
        }
        tPadding = Math.max(0, tPadding);
        // Pushes the title strip to the bottom of the view: 400 - 200 = 200, minus the top
        // padding.
        flp.topMargin = (Math.max(0, height - flp.height)) - getPaddingTop();

        mWidgetTitleView.setPadding(tTitleHorPadding, tPadding, tTitleHorPadding, 0);

        int widthSpec = MeasureSpec.makeMeasureSpec(flp.width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(flp.height, MeasureSpec.EXACTLY);

        mWidgetTitleView.measure(widthSpec, heightSpec);

        if (mWidgetContainer != null) {
            FrameLayout.LayoutParams containerFlp = (FrameLayout.LayoutParams) mWidgetContainer.getLayoutParams();
            // The icon's bounds width serves as its height here.
            int iconHeight = mWidgetTitleView.getIcon().getBounds().width();
            // The container spans the height above the title strip plus the icon's height: 400 -
            // (200 - 60) = 260.
            containerFlp.height = height - (flp.height - iconHeight);
            // Width shrinks by 90% of one column's space left beside the icon: width 300, 2
            // columns and icon 60 give 300 - (150 - 60) × 0.9 = 219.
            containerFlp.width = (int) (width - ((flp.width / cellHSpan) - iconHeight) * 0.9f);
            containerFlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            // Starts at the same offset as the title's top padding, minus the view's own top
            // padding.
            containerFlp.topMargin = (tPadding) - getPaddingTop();
            int containerWidthSpec = MeasureSpec.makeMeasureSpec(containerFlp.width, MeasureSpec.EXACTLY);
            int containerHeightSpec = MeasureSpec.makeMeasureSpec(containerFlp.height, MeasureSpec.EXACTLY);
            mWidgetContainer.measure(containerWidthSpec, containerHeightSpec);
        }
    }
}
