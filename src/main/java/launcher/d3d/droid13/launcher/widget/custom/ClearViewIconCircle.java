/*
 * Shows device memory use as a ring gauge inside a shortcut-style widget: init inflates the
 * layout, makes the LoadingCircle the drawable view and picks the title icon and padding from the
 * current theme. updateData reads total and available memory from Themes, turns the used share
 * into a sweep angle and passes it to the circle, which redraws. It runs when the view is
 * attached, and again one second after the window becomes visible, at most once per five seconds.
 * updateThemeChange repeats init's icon step so a theme switch can refresh it without inflating
 * again.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Process;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.dialog.SetDefaultLauncherDialog;
import launcher.d3d.droid13.launcher.graphics.LauncherIcons;
import launcher.d3d.droid13.launcher.theme.LauncherThemeUtil;
import launcher.d3d.droid13.launcher.util.Themes;

public class ClearViewIconCircle extends ShortcutStyleWidgetView {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in init from the inherited launcher reference; null until init runs.
     */
    private Launcher mContext;
    /**
     * Same view as the inherited mDrawableView, kept with its concrete type so setCurrentValue can
     * be called on it.
     */
    private LoadingCircle mloadingCircle;
    private long totalmemory;
    
    /**
     * Time of the last scheduled refresh in milliseconds; -1 makes the first visible transition
     * always pass the five-second check.
     */
    private long mUpdateTime = -1;
    private final Handler mHandler = new Handler();
    /**
     * Posted on mHandler; updateData does not post it again, so each post yields a single refresh.
     */
    private final Runnable mUpdateRunnable = new Runnable() {
        public final void run() {
            updateData();
        }
    };
    
    @Override
    public void init() {
        super.init();
        mContext = mLauncher;
        LayoutInflater.from(mContext).inflate(R.layout.widget_clear_view_circle,this);
        mDrawableView = mloadingCircle = (LoadingCircle) findViewById(R.id.loading_circle);

        LauncherAppState app = LauncherAppState.getInstance(mContext);
        LauncherThemeUtil iconCache = app.getIconCache().getThemeUtil();
        // A null background means the theme supplies none, which selects the transparent icon and
        // the tighter 3 dp padding below.
        final BitmapDrawable drawable = (BitmapDrawable) iconCache.getIconBackgroundDrawable(null);
        if (drawable != null) {
            int iconSize = 23;
            // Badged icon at size 23, with 9 dp padding on every side of the ring.
            Bitmap icon = LauncherIcons.createBadgedIconBitmap(drawable, Process.myUserHandle(), mContext, iconSize);
            mWidgetTitleView.setIcon(icon);
            int padding = Utilities.pxFromDp(9, getResources().getDisplayMetrics());
            mDrawableView.setPadding(padding, padding, padding, padding);
        } else {
            mWidgetTitleView.setIcon(new ColorDrawable(Color.TRANSPARENT));
            int padding = Utilities.pxFromDp(3, getResources().getDisplayMetrics());
            mDrawableView.setPadding(padding, padding, padding, padding);
        }
        
        mloadingCircle.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });
    }
    
    private class ClearViewIconCircleGoButtonListener implements SetDefaultLauncherDialog.OnGoButtonOnclickListener {
        @Override
        public void onGoButtonClick() {
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateData();
        totalmemory = Themes.getTotalMemorytoLong();
        long avaliable = Themes.getAvailMemorytoLong(getContext());
        long used = totalmemory - avaliable;
        mloadingCircle.setCurrentValue(360*((float)used/totalmemory));
    }

    public void updateData(){

        Themes.getTotalMemorytoLong();
        Themes.getAvailMemorytoLong(mContext);
        
        totalmemory = Themes.getTotalMemorytoLong();
        long avaliable = Themes.getAvailMemorytoLong(getContext());
        long used = totalmemory - avaliable;
        
        // Used share of the total scaled to a full circle: total 4000 and available 1000 give used
        // 3000 and an angle of 0.75 × 360 = 270, which LoadingCircle shows as 75%.
        float angle = 360*((float)used/totalmemory);

        // Guards calls made before init has found the circle.
        if (mloadingCircle != null){
            mloadingCircle.setCurrentValue(angle);
        }
    }
    
    public ClearViewIconCircle(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    
    public static interface Callback {
    	
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.title_widget_clear_view);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        final Runnable updateRunnable = mUpdateRunnable;
        final Handler handler = mHandler;
        
        if (visibility == View.VISIBLE) {
            long now = System.currentTimeMillis();
            // Schedules only when more than 5000 ms have passed since the last scheduling, so
            // quick hide and show cycles do not queue repeated refreshes; the update itself waits
            // 1000 ms.
            if ((now - mUpdateTime) > 5000) {
                if (handler != null && updateRunnable != null) {
                    handler.postDelayed(updateRunnable, 1000);
                }
                mUpdateTime = now;
            }
        } else {
            // Drops a pending refresh while hidden, so it does not run for an invisible widget.
            if (handler != null && updateRunnable != null) {
                handler.removeCallbacks(updateRunnable);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void updateThemeChange() {
        // Must stay in step with the icon logic in init, so a theme change gives the same icon and
        // padding as a fresh init.
        final LauncherAppState app = LauncherAppState.getInstance(mContext);
        final LauncherThemeUtil iconCache = app.getIconCache().getThemeUtil();
        final BitmapDrawable drawable = (BitmapDrawable) iconCache.getIconBackgroundDrawable(null);
        if (drawable != null) {
            final int iconSize = 23;
            final Bitmap icon = LauncherIcons.createBadgedIconBitmap(drawable, Process.myUserHandle(), mContext, iconSize);
            mWidgetTitleView.setIcon(icon);
            int padding = Utilities.pxFromDp(9, getResources().getDisplayMetrics());
            mDrawableView.setPadding(padding, padding, padding, padding);
        } else {
            mWidgetTitleView.setIcon(new ColorDrawable(Color.TRANSPARENT));
            int padding = Utilities.pxFromDp(3, getResources().getDisplayMetrics());
            mDrawableView.setPadding(padding, padding, padding, padding);
        }
    }
}
