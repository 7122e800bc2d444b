/*
 * Lets the user set the live-effect clock's colour, size and X/Y position while a preview surface
 * shows the result. onCreate loads the saved values, builds the size list, two 0–100 seek bars and
 * a colour grid, and attaches the companion listener classes. Those listeners change the
 * activity's fields only through the static getters and setters, and they push each value to the
 * preview clock at once. Done writes the four values to preferences, names Clock as the live
 * effect and broadcasts the change before closing. Cancel closes without saving.
 */
package launcher.d3d.droid13.launcher.liveEffect.bezierclock;

import app.task.PrefsHelper;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slice.core.R;

import app.gesture.BitmapUtils;
import app.gesture.LauncherUtils;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;
import launcher.d3d.droid13.launcher.liveEffect.LiveEffectSurfaceView;
import launcher.d3d.droid13.launcher.liveEffect.PictureEffectSettingAdapter;
import launcher.d3d.droid13.launcher.liveEffect.PictureEffectSettingAdapter.Item;
import launcher.d3d.droid13.launcher.views.GridView;

public class ClockSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Opaque ARGB presets indexed by grid cell position, which ClockSettingActivity$5 reads
     * through getDefaultColors.
     */
    private static final int[] DEFAULT_COLORS = {0xffff0000, 0xffffff2e, 0xff31ff31, 0xff27ffff, 0xff2f27ff,
            0xffff7200, 0xffff5d5d, 0xffff22fe, 0xff000000, 0xff565656, 0xFFFFFFFF, 0xFF001285};
    /**
     * The preview surface: the listeners reach its clock through getLiveEffectSurfaceView, and the
     * lifecycle methods forward pause, resume and destroy to it.
     */
    private LiveEffectSurfaceView mLiveEffectSurfaceView;

    private View mDone;
    private View mCancel;
    public static     final int      DEFAULT_TAB = 0;


    private GridView mGridView;
    /**
     * Static accessors like this one let the separate listener classes read and write the private
     * fields; each listener sets a field and then reads it back to apply to the preview clock.
     */
    public static int getColor(ClockSettingActivity clockSettingActivity) {
        return clockSettingActivity.mColor;
    }

    /**
     * The current ARGB colour, which comes from preferences or the latest preset or picker choice
     * and is saved only on done.
     */
    private int mColor;

    public static LiveEffectSurfaceView getLiveEffectSurfaceView(ClockSettingActivity clockSettingActivity) {
        return clockSettingActivity.mLiveEffectSurfaceView;
    }

    public static float getPositionX(ClockSettingActivity clockSettingActivity) {
        return clockSettingActivity.mPositionX;
    }

    public static float getPositionY(ClockSettingActivity clockSettingActivity) {
        return clockSettingActivity.mPositionY;
    }

    /**
     * X and Y positions as fractions from 0 to 1, driven by the seek bars as progress / 100.
     */
    private float mPositionX;
    private float mPositionY;

    public static int getSize(ClockSettingActivity clockSettingActivity) {
        return clockSettingActivity.mSize;
    }

    /**
     * The size index from the size list: the items give 0, 1 or 2, and 1 is used when nothing is
     * saved.
     */
    private int mSize;

    private RecyclerView mSizeRv;
    private PictureEffectSettingAdapter mSizeAdapter;
    private ArrayList<PictureEffectSettingAdapter.Item> mSizeItems;
    private SeekBar mPositionXSB;
    private SeekBar mPositionYSB;

    public static void setColor(ClockSettingActivity clockSettingActivity, int i) {
        clockSettingActivity.mColor = i;
    }

    public static void setPositionX(ClockSettingActivity clockSettingActivity, float f) {
        clockSettingActivity.mPositionX = f;
    }

    public static void setPositionY(ClockSettingActivity clockSettingActivity, float f) {
        clockSettingActivity.mPositionY = f;
    }

    public static void setSize(ClockSettingActivity clockSettingActivity, int i) {
        clockSettingActivity.mSize = i;
    }

    public static int[] getDefaultColors() {
        return DEFAULT_COLORS;
    }

    /**
     * Dispatches on the clicked view's id; done and cancel are the only views given this listener
     * in onCreate.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131427852: // done
                // Records Clock as the chosen live effect, then stores colour, size and both
                // positions under the same key names that onCreate reads them from.
                BitmapUtils.setPrefLiveEffectName(this, "Clock");
                PrefsHelper
                        .getInstance(this)
                        .putInt(this.mColor,
                        PrefsHelper.getDefaultPrefsName(this), "pref_live_effect_clock_color");
                PrefsHelper
                        .getInstance(this)
                        .putInt(this.mSize, PrefsHelper.getDefaultPrefsName(this),
                                "pref_live_effect_clock_size");
                PrefsHelper.getInstance(this)
                        .putFloat(PrefsHelper.getDefaultPrefsName(this),
                                "pref_live_effect_clock_position_x", this.mPositionX);
                PrefsHelper.getInstance(this)
                        .putFloat(PrefsHelper.getDefaultPrefsName(this),
                                "pref_live_effect_clock_position_y", this.mPositionY);

                // Announces the changed live effect in a package-limited broadcast with tab 0,
                // which equals DEFAULT_TAB.
                Intent intent = new Intent("action_change_live_effect_item");
                intent.setPackage(getPackageName());
                intent.putExtra("extra_tab", 0);
                intent.setPackage("launcher.d3d.droid13.launcher");
                sendBroadcast(intent);
                // falls through: done also closes the screen

            case 2131427595: // cancel

                // Cancel ends here without saving, so any changes seen in the preview are dropped.
                finish();
            default:
        }
    }
    /**
     * The fields are loaded before the adapter and seek bars are built, because both take their
     * starting state from them.
     */
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getWindow().getDecorView().setSystemUiVisibility(1792);
        Window window = getWindow();
        window.clearFlags(201326592);
        window.addFlags(Integer.MIN_VALUE);
        // Colour 0 is fully transparent, so the system bars show the layout behind them.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        setContentView(2131623987);

        // Defaults when nothing is saved are colour -1, size 1 and both positions 0, which puts
        // both seek bars at progress 0.
        this.mColor = PreferenceManager.getDefaultSharedPreferences(this).getInt(
                "pref_live_effect_clock_color", -1);
        this.mSize = PreferenceManager.getDefaultSharedPreferences(this).getInt(
                "pref_live_effect_clock_size", 1);

        this.mPositionX = PreferenceManager.getDefaultSharedPreferences(this).getFloat(
                "pref_live_effect_clock_position_x", 0.0f);
        this.mPositionY = PreferenceManager.getDefaultSharedPreferences(this).getFloat(
                "pref_live_effect_clock_position_y", 0.0f);

        this.mSizeItems = new ArrayList<>();
        // Three size items tagged "0", "1" and "2", matching the integer values mSize is saved as.
        PictureEffectSettingAdapter.Item firstItem = new PictureEffectSettingAdapter.Item(2131231795,
                getResources().getString(2132018247),
                "0");
        this.mSizeItems.add(firstItem);

        PictureEffectSettingAdapter.Item secondItem = new PictureEffectSettingAdapter.Item(
                2131231794,
                getResources().getString(2132018246),
                "1");
        this.mSizeItems.add(secondItem);

        PictureEffectSettingAdapter.Item thirdItem = new PictureEffectSettingAdapter.Item(
                2131231793,
                getResources().getString(2132018245),
                "2");
        this.mSizeItems.add(thirdItem);

        // The current size is passed in the same string form as the item tags; for example, size 1
        // becomes "1".
        PictureEffectSettingAdapter sizeAdapter = new PictureEffectSettingAdapter(
                this.mSize + "", this.mSizeItems);
        this.mSizeAdapter = sizeAdapter;
        sizeAdapter.setOnItemClickListener(new ClockSettingActivity$1(this));

        this.mLiveEffectSurfaceView = (LiveEffectSurfaceView) findViewById(2131428655);
        this.mGridView = (GridView) findViewById(2131428016);
        this.mSizeRv = (RecyclerView) findViewById(2131428640);
        this.mPositionXSB    = (SeekBar) findViewById(2131428706);
        this.mPositionYSB = (SeekBar) findViewById(2131428707);

        this.mDone = findViewById(2131427852);
        this.mCancel = findViewById(2131427595);

        // The preview shows the Clock item looked up by name, the same name that done saves as the
        // live effect.
        LiveEffectItem clockItem = LauncherUtils.getItemByName("Clock");
        this.mLiveEffectSurfaceView.setLiveEffectItem(clockItem);

        this.mPositionXSB.setMax(100);
        // Progress is set before the listener is attached, so restoring it does not feed back
        // through the listener; the cast truncates, so 0.375 becomes 37.
        this.mPositionXSB.setProgress((int) (this.mPositionX * 100.0f));
        this.mPositionXSB.setOnSeekBarChangeListener(new ClockSettingActivity$2(this));

        this.mPositionYSB.setMax(100);
        this.mPositionYSB.setProgress((int) (this.mPositionY * 100.0f));
        this.mPositionYSB.setOnSeekBarChangeListener(new ClockSettingActivity$3(this));

        // Four spans, vertical orientation and no reversal let the three size items sit on one
        // row.
        this.mSizeRv.setLayoutManager(new GridLayoutManager(this, 4, 1, false));
        this.mSizeRv.setAdapter(this.mSizeAdapter);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int pxFromDp = Utilities.pxFromDp(100.0f, displayMetrics);
        int pxFromDp2 = Utilities.pxFromDp(42.0f, displayMetrics);

        // Two rows of six give the twelve cells filled below, and the grid height is two 42dp
        // rows.
        this.mGridView.setRowAndColumn(2, 6);
        ((LinearLayout.LayoutParams) this.mGridView.getLayoutParams()).height = pxFromDp2 * 2;
        // The grid is cleared first so the cells added below are its only children.
        this.mGridView.removeAllViews();

        // eleven preset colors, the last cell opens the color picker
        for (int i = 0; i < 12; i++) {
            View inflate = getLayoutInflater().inflate(2131624113, null, false);
            ImageView iv = (ImageView) inflate.findViewById(R.id.image);

            if (i == 11) {
                iv.setImageDrawable(getResources().getDrawable(2131231020));
                iv.setOnClickListener(new ClockSettingActivity$4(this));
            } else {
                iv.setImageDrawable(new ColorDrawable(getDefaultColors()[i]));
                // The listener captures i, so each swatch sets the preset at its own index when
                // tapped.
                iv.setOnClickListener(new ClockSettingActivity$5(this, i));
            }
            this.mGridView.addView(inflate);
        }
        // Done and cancel are registered after the grid is built, and both route to onClick above.
        this.mDone.setOnClickListener(this);
        this.mCancel.setOnClickListener(this);
    }

    /**
     * This is empty and makes no super call, so the back key does not close the screen; leaving
     * goes through done or cancel.
     */
    public final void onBackPressed() {

    }

    public final void onDestroy() {
        super.onDestroy();
        LiveEffectSurfaceView liveEffectSurfaceView = this.mLiveEffectSurfaceView;
        // The null check covers a destroy that happens before onCreate assigned the view.
        if (liveEffectSurfaceView != null) {
            liveEffectSurfaceView.destroy();
        }
    }

    public final void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the preview surface follows the activity's lifecycle.
        this.mLiveEffectSurfaceView.onPause();
    }

    public final void onResume() {
        super.onResume();
        this.mLiveEffectSurfaceView.onResume();
    }
}
