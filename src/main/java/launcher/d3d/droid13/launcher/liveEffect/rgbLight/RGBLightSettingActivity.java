/*
 * Lets the user edit the marquee edge light. onCreate loads each setting from the default shared
 * preferences into fields, then builds the border-type and preset pickers, the color swatch grid
 * and the seek bars, and wires each control to a listener class. Those listeners write the chosen
 * value into a field through the static accessors and push it straight to the light of the live
 * preview surface. Tapping a preset overwrites several fields at once and resyncs the controls.
 * Done writes every field back through PrefsHelper and broadcasts a change, and both Done and
 * Cancel finish the activity.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import app.gesture.BitmapUtils;
import app.gesture.LauncherUtils;
import app.task.PrefsHelper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slice.core.R;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;
import launcher.d3d.droid13.launcher.liveEffect.LiveEffectSurfaceView;
import launcher.d3d.droid13.launcher.views.GridView;

public class RGBLightSettingActivity extends AppCompatActivity
        implements View.OnClickListener {

    public static final int INITIAL_VALUE = 0;

    /**
     * Preview surface whose light receives every change made on this screen; the listener classes
     * reach it through getLiveEffectSurfaceView.
     */
    private LiveEffectSurfaceView mLiveEffectSurfaceView;
    private GridView mGridView;
    private SeekBar mSBTopRadius;
    private SeekBar mSBBottomRadius;
    private SeekBar mSBBorderWidth;
    private SeekBar mSBSpeed;

    /**
     * Holds all the notch controls, which are shown only while mNotchEnable is true.
     */
    private View mNotchContainer;
    private Switch mNotchEnableSwitch;
    private SeekBar mSBNotchHeight;
    private SeekBar mSBNotchWidthTop;
    private SeekBar mSBNotchWidthBottom;
    private SeekBar mSBNotchRadiusTop;
    private SeekBar mSBNotchRadiusBottom;

    private RecyclerView mBorderTypeRV;
    private BorderTypeAdapter mBorderTypeAdapter;
    private ArrayList<BorderType> mBorderTypes;

    private RecyclerView mPresetStyleRV;
    private PresetStyleAdapter mPresetStyleAdapter;
    private ArrayList<RGBLightItem> mPresetStyle;

    private View mDone;
    private View mCancel;

    /**
     * Set from preferences or by tapping a preset. Editing colors or other controls does not
     * change it, and Done saves it as it stands.
     */
    private String mPresetStyleName;
    private int mBorderType;
    private int mBorderWidth;
    private int mTopRadius;
    private int mBottomRadius;
    /**
     * Read from preferences with a default of 2500 and changed by the speed bar or a preset; 0 is
     * treated as its own case by both the bar mapping and the speed listener.
     */
    private int mCycleTime;
    /**
     * Color stops for the light, shared by reference with the swatch listeners. The last entry
     * repeats the first, so the grid shows one swatch fewer than the array holds.
     */
    private int[] mColors;

    private boolean mNotchEnable;
    private int mNotchTopWidth;
    private int mNotchBottomWidth;
    private int mNotchHeight;
    private int mNotchTopRadius;
    private int mNotchBottomRadius;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the content draw behind both the status bar and the navigation bar, which are made
        // transparent below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        // Translucent flags are cleared and the window is set to draw the bar backgrounds, which
        // setStatusBarColor and setNavigationBarColor need in order to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_rgb_light_setting);
        mColors = BitmapUtils.getPrefMarqueeColors(this);
        // Each setting falls back to the default given here when its key is absent; for example, a
        // missing border width becomes 10 and a missing cycle time becomes 2500.
        mPresetStyleName = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("pref_marquee_preset_style_name", "Marquee1");
        mBorderType = PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("pref_marquee_border_type", 0);
        mBorderWidth = PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("pref_marquee_border_width", 10);
        mTopRadius = PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("pref_marquee_top_radius", 30);
        mBottomRadius = PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("pref_marquee_bottom_radius", 30);

        mCycleTime = PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("pref_marquee_cycle_time", 2500);

        mNotchEnable = PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("pref_marquee_notch_enable", false);
        mNotchTopWidth = PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("pref_marquee_notch_top_width", 300);
        mNotchBottomWidth = PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("pref_marquee_notch_bottom_width", 300);
        mNotchHeight = PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("pref_marquee_notch_height", 100);
        mNotchTopRadius = PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("pref_marquee_notch_top_radius", 50);
        mNotchBottomRadius = PreferenceManager.getDefaultSharedPreferences(this)
                    .getInt("pref_marquee_notch_bottom_radius", 50);

        // Eight border choices for the border picker; the tapped entry's borderType field becomes
        // mBorderType through the listener in RGBLightSettingActivity$1.
        mBorderTypes = new ArrayList<>();
        mBorderTypes.add(new BorderType(R.drawable.ic_border_line, 0));
        mBorderTypes.add(new BorderType(R.drawable.ic_border_apple, 1));
        mBorderTypes.add(new BorderType(R.drawable.ic_border_zipper, 2));
        mBorderTypes.add(new BorderType(R.drawable.ic_border_round, 3));
        mBorderTypes.add(new BorderType(R.drawable.ic_border_uk, 4));
        mBorderTypes.add(new BorderType(R.drawable.ic_border_fire, 5));
        mBorderTypes.add(new BorderType(R.drawable.ic_border_fade, 6));
        mBorderTypes.add(new BorderType(2131230938, 7));

        mBorderTypeAdapter = new BorderTypeAdapter(mBorderType, mBorderTypes);
        mBorderTypeAdapter.setOnItemClickListener(new RGBLightSettingActivity$1(this));
        mPresetStyle = new ArrayList<>();
         // Every preset color array repeats its first color as its last entry, the same layout the
         // color grid and the swatch listener rely on.
         mPresetStyle.add(new RGBLightItem(R.drawable.marquee1,R.string.marquee1, "Marquee1", new int[]{
                 0xFFFD0000, 0xFFFFFF01, 0xFF01FF01, 0xFF01FFFF, 0xFF0101FE, 0xFFFF01FE, 0xFFFD0000
         }, 2500, 0, 10));
        mPresetStyle.add(new RGBLightItem(R.drawable.marquee2,R.string.marquee2, "Marquee2",new int[]{
                0xFFFD0000, 0xFFFFFF01, 0xFF01FF01, 0xFF01FFFF, 0xFF0101FE, 0xFFFF01FE, 0xFFFD0000
        }, 2500, 1, 20));
        mPresetStyle.add(new RGBLightItem(R.drawable.marquee3,R.string.marquee3, "Marquee3",new int[]{
                0xFFFE1825, 0xFFFE30F5, 0xFF56F2FE, 0xFFFE1825
        }, 2500, 0, 10));
        mPresetStyle.add(new RGBLightItem(R.drawable.marquee4,R.string.marquee4, "Marquee4",new int[]{
                0xFFF8B542, 0xFF8D5202, 0xFFDD8807, 0xFFDD8807, 0xFFFFFF63, 0xFFF8B542
        }, 2500, 0, 10));
        mPresetStyle.add(new RGBLightItem(R.drawable.marquee5,R.string.marquee5, "Marquee5",new int[]{
                0xFFFFD2F3, 0xFFFEA1DA, 0xFFFE5DAD, 0xFFFF18E2, 0xFFFFD2F3
        }, 2500, 2, 40));
        mPresetStyle.add(new RGBLightItem(R.drawable.marquee6,R.string.marquee6, "Marquee6",new int[]{
                0xFFFD0000, 0x00FFFFFF, 0x00FFFFFF, 0xFF01FFFF, 0x00FFFFFF, 0x00FFFFFF, 0xFFFD0000
        }, 3000, 0, 10));
        mPresetStyle.add(new RGBLightItem(R.drawable.marquee7,R.string.marquee7, "Marquee7",new int[]{
                0xFFF3FFE9, 0xFFA8FF8C, 0xFF76E366, 0xFF17F167, 0xFFF3FFE9
        }, 2000, 3, 40));

        mPresetStyleAdapter = new PresetStyleAdapter(mPresetStyleName, mPresetStyle);
        mPresetStyleAdapter.setOnItemClickListener(new RGBLightSettingActivity$2(this));
        mLiveEffectSurfaceView = findViewById(R.id.live_effect_surface_view);
        mGridView = findViewById(R.id.grid_view);
        mSBTopRadius = findViewById(R.id.border_top_radius);
        mSBBottomRadius = findViewById(R.id.border_bottom_radius);
        mSBBorderWidth = findViewById(R.id.border_width);
        mSBSpeed = findViewById(R.id.border_speed);

        mNotchContainer = findViewById(R.id._notch_container);
        mNotchEnableSwitch = findViewById(R.id.notch_enable);
        mSBNotchHeight = findViewById(R.id.notch_height);
        mSBNotchWidthTop = findViewById(R.id.notch_width_top);
        mSBNotchWidthBottom = findViewById(R.id.notch_width_bottom);
        mSBNotchRadiusTop = findViewById(R.id.notch_radius_top);
        mSBNotchRadiusBottom = findViewById(R.id.notch_radius_bottom);

        mBorderTypeRV = findViewById(R.id.border_type);
        mPresetStyleRV = findViewById(R.id.preset_style);


        mDone = findViewById(R.id.done);
        mCancel = findViewById(R.id.cancel);

        // Seven columns put the eight border types into two rows; the presets below use four
        // columns, so the seven presets also fill two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false);
        mBorderTypeRV.setLayoutManager(manager);
        mBorderTypeRV.setAdapter(mBorderTypeAdapter);

        GridLayoutManager manager1 = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mPresetStyleRV.setLayoutManager(manager1);
        mPresetStyleRV.setAdapter(mPresetStyleAdapter);

        // The preview is bound to the live effect found by the name "Marquee", the same name Done
        // saves as the edge effect.
        LiveEffectItem item = LauncherUtils.getItemByName("Marquee");
        mLiveEffectSurfaceView.setLiveEffectItem(item);

        // Radius limits scale with the screen: on a display 1080 pixels wide, width is 216, so
        // radii can reach 216 and notch widths 648.
        int width = getResources().getDisplayMetrics().widthPixels / 5;
        mSBTopRadius.setMax(width);
        // Progress is set before the listener is attached, so loading stored values does not
        // trigger a store or a preview update.
        mSBTopRadius.setProgress(mTopRadius);
        mSBTopRadius.setOnSeekBarChangeListener(new RGBLightSettingActivity$3(this));

        mSBBottomRadius.setMax(width);
        mSBBottomRadius.setProgress(mBottomRadius);
        mSBBottomRadius.setOnSeekBarChangeListener(new RGBLightSettingActivity$4(this, 0));

        mSBBorderWidth.setMax(100);
        mSBBorderWidth.setProgress(mBorderWidth);
        mSBBorderWidth.setOnSeekBarChangeListener(new RGBLightSettingActivity$5(this, 0));

        mSBSpeed.setMax(100);
        // Inverse of the speed listener's mapping: 0 stays 0, a cycle time of 2500 becomes 100 -
        // 25 = 75, and anything above 9000 falls back to the middle value 50.
        mSBSpeed.setProgress(mCycleTime == 0 ? 0
                : mCycleTime <= 9000 ? 100 - (mCycleTime / 100) : 50);
        mSBSpeed.setOnSeekBarChangeListener(new RGBLightSettingActivity$6(this, 0));

        mNotchContainer.setVisibility(mNotchEnable ? View.VISIBLE : View.GONE);
        // Checked before the listener is attached, for the same reason as the seek bars; the
        // container's visibility is set directly on the line above.
        mNotchEnableSwitch.setChecked(mNotchEnable);
        mNotchEnableSwitch.setOnCheckedChangeListener(new RGBLightSettingActivity$7(this));

        mSBNotchWidthTop.setMax(width * 3);
        mSBNotchWidthTop.setProgress(mNotchTopWidth);
        // The type passed to a shared listener class picks its branch: 2 selects the notch top
        // width here and the notch bottom width in the bar below.
        mSBNotchWidthTop.setOnSeekBarChangeListener(new RGBLightSettingActivity$4(this, 2));

        mSBNotchWidthBottom.setMax(width * 3);
        mSBNotchWidthBottom.setProgress(mNotchBottomWidth);
        mSBNotchWidthBottom.setOnSeekBarChangeListener(new RGBLightSettingActivity$5(this, 2));

        mSBNotchHeight.setMax(300);
        mSBNotchHeight.setProgress(mNotchHeight);
        mSBNotchHeight.setOnSeekBarChangeListener(new RGBLightSettingActivity$4(this, 1));

        mSBNotchRadiusTop.setMax(200);
        mSBNotchRadiusTop.setProgress(mNotchTopRadius);
        mSBNotchRadiusTop.setOnSeekBarChangeListener(new RGBLightSettingActivity$5(this, 1));

        mSBNotchRadiusBottom.setMax(200);
        mSBNotchRadiusBottom.setProgress(mNotchBottomRadius);
        mSBNotchRadiusBottom.setOnSeekBarChangeListener(new RGBLightSettingActivity$6(this, 1));

        // Must run after mColors is loaded and mGridView is found, because it builds one swatch
        // per color entry.
        setupGridView();

        mDone.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * Applies a tapped preset: it replaces the name, colors, border type, border width and cycle
     * time, rebuilds the swatch grid, and resyncs the preview and controls. Radius and notch
     * settings are left as they are.
     */
    public final void setPresetStyle(RGBLightItem item) {
        mPresetStyleName = item.getName();
        mColors = item.getColors();
        // The type and width are assigned before setProgress below, because setProgress can fire
        // the attached listeners, which read these fields back.
        mBorderType = item.getBorderType();
        mBorderWidth = item.getBorderWidth();
        mCycleTime = item.getCycleTime();
        setupGridView();
        mLiveEffectSurfaceView.getRGBLight().setRGBLightColors(mColors);
        // Calls the speed listener's onProgressChanged when the value changes. For 2500 the bar
        // goes to 75 and the listener recomputes (100 - 75) * 100 = 2500, so the cycle time is
        // kept.
        mSBSpeed.setProgress(mCycleTime == 0 ? 0
                : mCycleTime <= 9000 ? 100 - (mCycleTime / 100) : 50);
        mSBBorderWidth.setProgress(mBorderWidth);
        // Also sent directly, because setProgress reports nothing when the bar already shows this
        // width, and the listener drops widths of 5 or less.
        mLiveEffectSurfaceView.getRGBLight().setBorderWidthAndType(item.getBorderWidth(), mBorderType);
        mBorderTypeAdapter.setBorderType(mBorderType);
    }

    /**
     * Rebuilds the color swatch grid. The column count is how many 42 dp cells fit in the screen
     * width minus 100 dp, and the row count is the number of swatches divided by the columns,
     * rounded up.
     */
    private void setupGridView() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels - Utilities.pxFromDp(100, metrics);
        int size = Utilities.pxFromDp(42, metrics);
        // Requires the usable width to hold at least one cell; a columnCount of 0 would make the
        // divisions below throw ArithmeticException.
        int columnCount = width / size;
        // Ceiling division over length - 1 swatches: 10 swatches in 7 columns give 10 / 7 = 1,
        // plus 1 for the remainder, so 2 rows.
        int rowCount = (mColors.length - 1) / columnCount + ((mColors.length - 1) % columnCount != 0 ? 1 : 0);
        mGridView.setRowAndColumn(rowCount, columnCount);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
        lp.height = rowCount * size;
        // Old swatches are removed first so that a preset with fewer colors leaves no stale cells.
        mGridView.removeAllViews();
        // Stops before the last entry, which mirrors the first and is kept in step by the swatch
        // listener when index 0 changes.
        for (int index = 0; index < mColors.length - 1; index++) {
            View root = getLayoutInflater().inflate(R.layout.color_view, null, false);
            ImageView imageView = root.findViewById(R.id.image);
            imageView.setImageDrawable(new ColorDrawable(mColors[index]));
            // Each swatch listener keeps its own index, so the picker edits exactly that slot of
            // mColors.
            imageView.setOnClickListener(new RGBLightSettingActivity$13(this, index, imageView));
            mGridView.addView(root);
        }
    }

    /**
     * Back is swallowed, so the screen is left only through Done or Cancel.
     */
    @Override
    public final void onBackPressed() { }

    @Override
    public void onClick(View view) {
        // Done saves and then falls through into the cancel case, so both buttons end with
        // finish(); Cancel saves nothing.
        switch (view.getId()) {
            case R.id.done:
                PrefsHelper.getInstance(this).putString(
                        PrefsHelper.getDefaultPrefsName(this), "pref_edge_effect_name", "Marquee");

                PrefsHelper.getInstance(this).putString(
                        PrefsHelper.getDefaultPrefsName(this), "pref_marquee_preset_style_name", mPresetStyleName);

                // Colors are stored as a ";"-terminated list
                int[] colors = mColors;
                PrefsHelper prefsHelper = PrefsHelper.getInstance(this);
                String prefsName = PrefsHelper.getDefaultPrefsName(this);
                StringBuilder builder = new StringBuilder();
                // Each color is written followed by ";", so {1, 2} becomes "1;2;" and an empty
                // array gives an empty string.
                for (int i = 0; i < colors.length; i++) {
                    builder.append(colors[i]);
                    builder.append(";");
                }
                prefsHelper.putString(prefsName, "pref_marquee_colors", builder.toString());

                // This putInt takes the value first, then the preferences name, then the key.
                PrefsHelper.getInstance(this).putInt(
                        mBorderType, PrefsHelper.getDefaultPrefsName(this),  "pref_marquee_border_type");

                PrefsHelper.getInstance(this).putInt(
                        mBorderWidth, PrefsHelper.getDefaultPrefsName(this), "pref_marquee_border_width");

                PrefsHelper.getInstance(this).putInt(
                        mCycleTime,  PrefsHelper.getDefaultPrefsName(this), "pref_marquee_cycle_time");

                PrefsHelper.getInstance(this).putInt(
                        mTopRadius, PrefsHelper.getDefaultPrefsName(this),"pref_marquee_top_radius");

                PrefsHelper.getInstance(this).putInt(
                        mBottomRadius, PrefsHelper.getDefaultPrefsName(this), "pref_marquee_bottom_radius");

                PrefsHelper.getInstance(this).putBoolean(
                        PrefsHelper.getDefaultPrefsName(this), "pref_marquee_notch_enable", mNotchEnable);

                PrefsHelper.getInstance(this).putInt(
                        mNotchTopWidth, PrefsHelper.getDefaultPrefsName(this), "pref_marquee_notch_top_width");

                PrefsHelper.getInstance(this).putInt(
                        mNotchBottomWidth, PrefsHelper.getDefaultPrefsName(this), "pref_marquee_notch_bottom_width");

                PrefsHelper.getInstance(this).putInt(
                        mNotchHeight, PrefsHelper.getDefaultPrefsName(this), "pref_marquee_notch_height");

                PrefsHelper.getInstance(this).putInt(
                        mNotchTopRadius, PrefsHelper.getDefaultPrefsName(this), "pref_marquee_notch_top_radius");

                PrefsHelper.getInstance(this).putInt(
                        mNotchBottomRadius, PrefsHelper.getDefaultPrefsName(this), "pref_marquee_notch_bottom_radius");

                // The broadcast is limited to this app's package, and its receivers get extra_tab
                // set to 1.
                Intent intent = new Intent("action_change_live_effect_item");
                intent.setPackage(getPackageName());
                intent.putExtra("extra_tab", 1);
                sendBroadcast(intent);
            case R.id.cancel:
                finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The surface is destroyed only if onCreate got far enough to find it.
        if (mLiveEffectSurfaceView != null) {
            mLiveEffectSurfaceView.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The preview surface follows the activity lifecycle, pausing and resuming with it.
        mLiveEffectSurfaceView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        mLiveEffectSurfaceView.onResume();
    }

    /**
     * The static accessors below let the separate listener classes reach the private fields. Each
     * setter only stores the value, and the caller pushes it to the preview.
     */
    public static void setTopRadius(RGBLightSettingActivity activity, int topRadius) {
        activity.mTopRadius = topRadius;
    }

    public static int getBorderType(RGBLightSettingActivity activity) {
        return activity.mBorderType;
    }

    public static int getBorderWidth(RGBLightSettingActivity activity) {
        return activity.mBorderWidth;
    }

    public static int[] getColors(RGBLightSettingActivity activity) {
        return activity.mColors;
    }

    public static int getCycleTime(RGBLightSettingActivity activity) {
        return activity.mCycleTime;
    }

    public static LiveEffectSurfaceView getLiveEffectSurfaceView(RGBLightSettingActivity activity) {
        return activity.mLiveEffectSurfaceView;
    }

    public static View getNotchContainer(RGBLightSettingActivity activity) {
        return activity.mNotchContainer;
    }

    public static boolean isNotchEnable(RGBLightSettingActivity activity) {
        return activity.mNotchEnable;
    }

    public static ArrayList getPresetStyle(RGBLightSettingActivity activity) {
        return activity.mPresetStyle;
    }

    public static void setBorderType(RGBLightSettingActivity activity, int type) {
        activity.mBorderType = type;
    }

    public static void setBorderWidth(RGBLightSettingActivity activity, int width) {
        activity.mBorderWidth = width;
    }

    public static void setBottomRadius(RGBLightSettingActivity activity, int bottomRadius) {
        activity.mBottomRadius = bottomRadius;
    }

    public static void setCycleTime(RGBLightSettingActivity activity, int cycleTime) {
        activity.mCycleTime = cycleTime;
    }

    public static void setNotchBottomRadius(RGBLightSettingActivity activity, int bottomRadius) {
        activity.mNotchBottomRadius = bottomRadius;
    }

    public static void setNotchBottomWidth(RGBLightSettingActivity activity, int bottomWidth) {
        activity.mNotchBottomWidth = bottomWidth;
    }

    public static void setNotchEnable(RGBLightSettingActivity activity, boolean enable) {
        activity.mNotchEnable = enable;
    }

    public static void setNotchHeight(RGBLightSettingActivity activity, int height) {
        activity.mNotchHeight = height;
    }

    public static void setNotchTopRadius(RGBLightSettingActivity activity, int topRadius) {
        activity.mNotchTopRadius = topRadius;
    }

    public static void setNotchTopWidth(RGBLightSettingActivity activity, int topWidth) {
        activity.mNotchTopWidth = topWidth;
    }
}
