/*
 * Shows a centered progress bar and builds the sidebar content later, on first open. Each menu
 * open posts setupLayout 300 ms ahead. That method runs once, guarded by init. It inflates the
 * container layout and pads the scroll view. It then adds four children to the container: weather,
 * battery and storage, a game container, and a bottom spacer. Last, it drops the progress bar.
 * onDestroy cancels a setup that has not run yet, and later opens refresh the battery and storage
 * view.
 */
package launcher.d3d.droid13.launcher.slidingmenu.lib;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

import java.util.HashSet;

import launcher.d3d.droid13.launcher.Insettable;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.dragndrop.DragLayer;
import launcher.d3d.droid13.launcher.slidingmenu.custom.H5GameSideContainerView;
import launcher.d3d.droid13.launcher.slidingmenu.custom.SidebarBatteryAndStorage;
import launcher.d3d.droid13.launcher.slidingmenu.custom.SidebarOS14Weather;

public class SidebarLayoutCustom extends FrameLayout implements Insettable {
    private ViewGroup mContainerView;
    private final Context mContext;
    private View mNavBarView;
    private ProgressBar progressBar;
    private View scrollView;
    private SidebarOS14Weather mWeatherViewOS14;
    private SidebarBatteryAndStorage sidebarBatteryAndStorage;
    private final HashSet<View> mHiddenUntilReveal = new HashSet<>();
    /**
     * Kept as one field so removeCallbacks in onDestroy matches the exact instance that
     * postDelayed queued.
     */
    private final Runnable initRunnable = this::setupLayout;
    /**
     * Set at the start of setupLayout, so any later queued run of initRunnable does nothing.
     */
    boolean init = false;
    public void onDestroy() {
        removeCallbacks(initRunnable);
    }
    public void onSlidMenuOpened() {
        // Opening twice within 300 ms queues the runnable twice, but the init flag turns the
        // second run into a no-op.
        postDelayed(initRunnable, 300);
        // Stays null until setupLayout has run, so the first open refreshes nothing; setup creates
        // the view with its initial data.
        if(sidebarBatteryAndStorage != null){
            sidebarBatteryAndStorage.updateData();
        }
    }
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Insets are ignored here; the bottom inset is read from the DragLayer later, in setupLayout.
     */
    @Override
    public void setInsets(Rect rect) {
    }

    public SidebarLayoutCustom(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SidebarLayoutCustom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setBackgroundDrawable(null);
        // Inflating with this as parent but attach false builds the view without adding it; it is
        // then added with wrap-content size (-2) and centered.
        this.progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.sidebar_bottom_progress, (ViewGroup) this, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.CENTER;
        addView(progressBar, lp);
    }

    private void setupLayout(){
        if (!init){
            init = true;
            Context context = getContext();
            SidebarLayoutCustom contentView = this;
            LayoutInflater.from(context).inflate(R.layout.launcher_slidmenu_containerview, contentView, true);
            contentView.findViewById(R.id.weatherView);

            contentView.mContainerView = contentView.findViewById(R.id.container_view);
            scrollView = findViewById(R.id.scroll_view);
            // The shorter screen side is used, so the result does not change with rotation: on
            // 1080x2400 it is 1080, so almostDp = 37. With a 63 px status bar, the top padding is
            // max(37, 63) = 63.
            int firstScreenHeight = Math.min(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            int almostDp = (int) (firstScreenHeight * 0.035f);
            int paddingTop = Math.max(almostDp, Utilities.getStatusBarHeight(context));
            scrollView.setPadding(almostDp, paddingTop, almostDp, scrollView.getPaddingBottom());


            firstScreenHeight = Math.min(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            // The compound assignment truncates back to int: 1080 * 0.07 = 75.6 becomes 75. Then
            // almost60Dp = (int) (75 * 0.3) = 22 px, used as the top and bottom margin of each
            // card.
            firstScreenHeight *= 0.07f;
            int almost60Dp = (int) (firstScreenHeight * 0.3f);


            final LinearLayout.LayoutParams lp60 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp60.bottomMargin = almost60Dp;
            lp60.topMargin = almost60Dp;



            mWeatherViewOS14 = new SidebarOS14Weather(context);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = almost60Dp;
            lp.topMargin = almost60Dp;
            // Appended after whatever the inflated container layout already holds, so the weather
            // card comes before the cards added below it.
            mContainerView.addView(mWeatherViewOS14, lp );
            WeatherInfo mData = WidgetWeatherActivity.getWeatherInfo(WidgetWeatherActivity.getWeatherPreference(getContext()), null);
            mWeatherViewOS14.updateWeather(mData);

            final LinearLayout.LayoutParams lp60_1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp60_1.bottomMargin = almost60Dp;
            lp60_1.topMargin = almost60Dp;
            sidebarBatteryAndStorage = new SidebarBatteryAndStorage(context);
            sidebarBatteryAndStorage.setLayoutParams(lp60_1);
            // In the 3D build the battery card goes to index 0, above the weather card; otherwise
            // it is appended after it.
            if(Utilities.IS_3D_LAUNCHER) {
                mContainerView.addView(sidebarBatteryAndStorage, 0, lp60_1);
            }else {
                mContainerView.addView(sidebarBatteryAndStorage, lp60_1);
            }


            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated against this only to resolve layout params; it is attached to the
            // container, not to this view.
            final H5GameSideContainerView h5GameSideConFll = (H5GameSideContainerView) inflater.inflate(R.layout.h5_game_side_container_view, this, false);
            final LinearLayout.LayoutParams lp60_2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp60_2.bottomMargin = almost60Dp;
            lp60_2.topMargin = almost60Dp;
            mContainerView.addView(h5GameSideConFll, lp60_2);

            mNavBarView = new View(context);
            LinearLayout.LayoutParams lp55 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Size the nav bar spacer to the drag layer's bottom inset once it is known
            mContainerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Launcher){
                        Launcher launcher = (Launcher) context;
                        DragLayer dragLayer = launcher.getDragLayer();
                        if (dragLayer != null && dragLayer.getInsets() != null) {
                            final int mBottomInset = dragLayer.getInsets().bottom;
                            // lp55 is the same object that was passed to addView, so changing its
                            // height and calling requestLayout resizes the spacer. Until then its
                            // height is WRAP_CONTENT, which gives an empty View zero height.
                            lp55.height = mBottomInset;
                            mNavBarView.requestLayout();
                        }
                    }

                }
            },2000);
            // Added now, so the delayed runnable above always finds the spacer already in the
            // container.
            mContainerView.addView(mNavBarView, lp55);

            // The spinner is removed only after every card is added, so it stays visible until the
            // content is in place.
            if (progressBar != null){
                removeView(progressBar);
                progressBar = null;
            }


        }
    }


}
