/*
 * Lets the user pick a live effect for one of six categories, chosen by the extra_type value 0 to
 * 5, and previews it on both a GL surface and a plain surface view. Each pick is written to
 * preferences at once by setLiveEffectItem. Save records the category and sets mPressDone. If the
 * screen is destroyed without Save, onDestroy writes back the name read at start. For category 4
 * (neon light) it also edits the breath light colours, edge width and length, and only Save
 * persists them. The colour grid's swatches share the mBreathLightColors array, so picker edits
 * land directly in it.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import app.task.PrefsHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;

import app.gesture.BitmapUtils;
import app.gesture.LauncherUtils;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.liveEffect.rgbLight.BreathLightItem;
import launcher.d3d.droid13.launcher.views.GridView;

public class LiveEffectSettingActivity extends AppCompatActivity implements View.OnClickListener {

    private ArrayList<LiveEffectItem> mItems;
    private LiveEffectSettingAdapter mAdapter;
    /**
     * Category index taken from extra_type; values outside 0 to 5 match no branch, so mItems and
     * the item names stay null.
     */
    private int mType;
    private LiveEffectGLSurfaceView mLiveEffectGLSurfaceView;
    private LiveEffectSurfaceView mLiveEffectSurfaceView;
    private RecyclerView mRecyclerView;
    private LiveEffectItem mSelectItem;
    /**
     * mSelectItemName tracks the current pick; mDefaultItemName keeps the name read in onCreate so
     * that leaving without saving can restore it.
     */
    private String mSelectItemName;
    private String mDefaultItemName;
    /**
     * Becomes true only on Save, which makes onDestroy skip the restore.
     */
    private boolean mPressDone = false;
    /**
     * Not used here except to be sent back in the save broadcast.
     */
    private int mTab;
    private String mTitleString = "";
    private int[] mBreathLightColors;
    private int mBreathWidth;

    private View mBreathLightCustom; // 自定义背光组件
    /**
     * Stored as a fraction; its seek bar shows it times 100.
     */
    private float mBreathLength;

    private GridView mGridView;
    private SeekBar mSBBreathLightWidth;
    private SeekBar mSBBreathLightLength;

    /**
     * Static accessor so ColorSwatchListener can reach the preview's breath light from a
     * SwatchClickListener's activity.
     */
    static LiveEffectSurfaceView getSurfaceView(LiveEffectSettingActivity activity) {
        return activity.mLiveEffectSurfaceView;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out behind the status and navigation bars; the window flags below then make
        // both bars transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        setContentView(R.layout.launcher_live_effect_setting_activity);
        // A missing extra defaults to 0, the weather category.
        mType = getIntent().getIntExtra("extra_type", 0);
        mTab = getIntent().getIntExtra("extra_tab", 0);
        // Each branch reads the saved name with its category default, remembers it for restore,
        // resolves the matching item and picks the item list and title. Category 1 reads its name
        // through BitmapUtils instead of the default shared preferences.
        if (mType == 0) {
            mSelectItemName = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_weather_live_effect_name", "rain");
            mDefaultItemName = mSelectItemName;
            mSelectItem = LauncherUtils.getItemByName(mSelectItemName, LauncherUtils.getWeatherItems());
            mItems = LauncherUtils.getWeatherItems();
            mTitleString = getResources().getString(R.string.weather);
        } else if (mType == 1) {
            mSelectItemName = BitmapUtils.getPrefFlowerLiveEffectName(this);
            mDefaultItemName = mSelectItemName;
            mSelectItem = LauncherUtils.getItemByName(mSelectItemName, LauncherUtils.getFlowerItems());
            mItems = LauncherUtils.getFlowerItems();
            mTitleString = getResources().getString(R.string.live_effect_flower);
        } else if (mType == 2) {
            mSelectItemName = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_leaves_live_effect_name", "leaves0");
            mDefaultItemName = mSelectItemName;
            mSelectItem = LauncherUtils.getItemByName(mSelectItemName, LauncherUtils.getLeavesItems());
            mItems = LauncherUtils.getLeavesItems();
            mTitleString = getResources().getString(R.string.live_effect_leaves);
        } else if (mType == 3) {
            mSelectItemName = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_animals_live_effect_name", "firefly");
            mDefaultItemName = mSelectItemName;
            mSelectItem = LauncherUtils.getItemByName(mSelectItemName, LauncherUtils.getsAnimalsItems());
            mItems = LauncherUtils.getsAnimalsItems();
            mTitleString = getResources().getString(R.string.live_effect_animals);
        } else if (mType == 4) {
            mSelectItemName = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_neon_light_live_effect_name", "lamb1");
            mDefaultItemName = mSelectItemName;
            mSelectItem = LauncherUtils.getItemByName(mSelectItemName, LauncherUtils.getNeonLightItems());
            mItems = LauncherUtils.getNeonLightItems();
            mTitleString = getResources().getString(R.string.live_effect_neon_light);

            // Breath light settings are loaded only for category 4, with defaults of width 32 and
            // length 0.8.
            mBreathLightColors = BitmapUtils.getPrefBreathLightColors(this);
            mBreathWidth = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_breath_light_width", 32);
            mBreathLength = PreferenceManager.getDefaultSharedPreferences(this).getFloat("pref_breath_light_length", 0.8f);
        } else if (mType == 5) {
            mSelectItemName = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_footprint_live_effect_name", "footprint_default");
            mDefaultItemName = mSelectItemName;
            mSelectItem = LauncherUtils.getItemByName(mSelectItemName, LauncherUtils.getFootPrintItems());
            mItems = LauncherUtils.getFootPrintItems();
            mTitleString = getResources().getString(R.string.live_effect_footprint);
        }
        // The adapter receives the initial name so it can mark the current selection.
        mAdapter = new LiveEffectSettingAdapter(this, mItems, mSelectItemName);
        mAdapter.setOnItemClickListener(new LiveEffectSettingActivity$1(this));

        mLiveEffectGLSurfaceView = (LiveEffectGLSurfaceView) findViewById(R.id.gl_view);
        mLiveEffectSurfaceView = (LiveEffectSurfaceView) findViewById(R.id.surface_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Items are laid out four per row, scrolling vertically.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        findViewById(R.id.button_save).setOnClickListener(this);
        findViewById(R.id.button_cancel).setOnClickListener(this);
        ((TextView) findViewById(R.id.desktop_setting_title)).setText(mTitleString);

        mBreathLightCustom = findViewById(R.id.breath_light_custom);
        mSBBreathLightWidth =  (SeekBar) findViewById(R.id.edge_width);
        mSBBreathLightLength = (SeekBar) findViewById(R.id.breath_light_length);
        // The custom colour, width and length controls exist only for the neon light category;
        // every other category hides them.
        if (mType == 4) { // 霓虹灯
            mGridView = (GridView) findViewById(R.id.colorgrid);
            // 设置自定义背光可见
            mBreathLightCustom.setVisibility(View.VISIBLE);

            // 增加最小值限制，最小不能为0。
            mSBBreathLightWidth.setMax(150);
            // Progress is set before the listener is attached, so the initial value does not call
            // setEdgeWidth.
            mSBBreathLightWidth.setProgress(mBreathWidth);
            // 背光边缘宽度
            mSBBreathLightWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Values of 10 or below are ignored, so mBreathWidth keeps the last value
                    // above 10 that the bar reported.
                    if(i > 10){
                        mBreathWidth = i;
                        mLiveEffectSurfaceView.getBreathLight().setEdgeWidth(mBreathWidth);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // 增加延迟消失最小值，最小不能为0。
            mSBBreathLightLength.setMax(100);
            // The stored fraction is scaled to the 0 to 100 bar, e.g. 0.8 becomes progress 80.
            mSBBreathLightLength.setProgress((int)(mBreathLength*100));
            mSBBreathLightLength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Progress 45 gives a length of 0.45; values of 10 or below are skipped, so
                    // the bar never sets a length under 0.11.
                    if(i > 10) {
                        mBreathLength = (float) i / 100f;
                        mLiveEffectSurfaceView.getBreathLight().setLength(mBreathLength);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Passes the field's array itself, so colour picks write into mBreathLightColors
            // rather than into a copy.
            setupGridView(mBreathLightColors);
        } else {
            mBreathLightCustom.setVisibility(View.GONE);
        }
        // Runs after the views are found, because it pushes the selection to both preview views.
        setLiveEffectItem();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both previews are torn down first, then the preference restore runs.
        if (mLiveEffectSurfaceView != null) {
            mLiveEffectSurfaceView.destroy();
        }
        if (mLiveEffectGLSurfaceView != null) {
            mLiveEffectGLSurfaceView.destroy();
        }
        // Without Save, the category's name key is set back to the value read in onCreate, undoing
        // picks made while browsing.
        if (!mPressDone) {
            if (mType == 0) {
                String prefName = PrefsHelper.getDefaultPrefsName(this);
                PrefsHelper.getInstance(this).putString(prefName, "pref_weather_live_effect_name", mDefaultItemName);
            } else if (mType == 1) {
                String prefName = PrefsHelper.getDefaultPrefsName(this);
                PrefsHelper.getInstance(this).putString(prefName, "pref_flower_live_effect_name", mDefaultItemName);
            } else if (mType == 2) {
                String prefName = PrefsHelper.getDefaultPrefsName(this);
                PrefsHelper.getInstance(this).putString(prefName, "pref_leaves_live_effect_name", mDefaultItemName);
            } else if (mType == 3) {
                String prefName = PrefsHelper.getDefaultPrefsName(this);
                PrefsHelper.getInstance(this).putString(prefName, "pref_animals_live_effect_name", mDefaultItemName);
            } else if (mType == 4) {
                String prefName = PrefsHelper.getDefaultPrefsName(this);
                PrefsHelper.getInstance(this).putString(prefName, "pref_neon_light_live_effect_name", mDefaultItemName);
            } else if (mType == 5) {
                String prefName = PrefsHelper.getDefaultPrefsName(this);
                PrefsHelper.getInstance(this).putString(prefName, "pref_footprint_live_effect_name", mDefaultItemName);
            }
        }
    }

    // 保存当前选中项并刷新预览
    private void setLiveEffectItem() {
        // Writes the current pick under the category's key at once; onDestroy reverts it unless
        // Save was pressed.
        if (mType == 0) {
            PrefsHelper.getInstance(this).putString(PrefsHelper.getDefaultPrefsName(this), "pref_weather_live_effect_name", mSelectItemName);
        } else if (mType == 1) {
            PrefsHelper.getInstance(this).putString(PrefsHelper.getDefaultPrefsName(this), "pref_flower_live_effect_name", mSelectItemName);
        } else if (mType == 2) {
            PrefsHelper.getInstance(this).putString(PrefsHelper.getDefaultPrefsName(this), "pref_leaves_live_effect_name", mSelectItemName);
        } else if (mType == 3) {
            PrefsHelper.getInstance(this).putString(PrefsHelper.getDefaultPrefsName(this), "pref_animals_live_effect_name", mSelectItemName);
        } else if (mType == 4) {
            PrefsHelper.getInstance(this).putString(PrefsHelper.getDefaultPrefsName(this), "pref_neon_light_live_effect_name", mSelectItemName);
        } else if (mType == 5) {
            PrefsHelper.getInstance(this).putString(PrefsHelper.getDefaultPrefsName(this), "pref_footprint_live_effect_name", mSelectItemName);
        }
        // Previews get mSelectItem, not the name, so callers must set the item as well as the name
        // before applying.
        mLiveEffectGLSurfaceView.setLiveEffectItem(mSelectItem);
        mLiveEffectSurfaceView.setLiveEffectItem(mSelectItem);
    }

    public final void setSelectItem(LiveEffectItem item) {
        // The setters only store values; nothing reaches the previews or preferences until
        // applyLiveEffectItem runs.
        mSelectItem = item;
    }

    public final LiveEffectItem getSelectItem() {
        return mSelectItem;
    }

    public final void setSelectItemName(String name) {
        mSelectItemName = name;
    }

    /** Keeps the picked item's name for the category and shows it in the previews. */
    public final void applyLiveEffectItem() {
        setLiveEffectItem();
    }

    public final void setBreathLightColors(int[] colors) {
        // Replaces the reference only; swatches already in the grid keep the old array until
        // setupGridViewColors rebuilds them.
        mBreathLightColors = colors;
    }

    public final int[] getBreathLightColors() {
        return mBreathLightColors;
    }

    public final LiveEffectSurfaceView getLiveEffectSurfaceView() {
        return mLiveEffectSurfaceView;
    }

    public final void setupGridViewColors(int[] colors) {
        setupGridView(colors);
    }

    /**
     * Launches this screen with the category and tab extras that onCreate reads.
     */
    public static void startActivityForType(Context context, int type, int tab) {
        Intent intent = new Intent(context, LiveEffectSettingActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_tab", tab);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel leaves mPressDone false, so onDestroy restores the original item name.
        if (id == R.id.button_cancel) {
            finish();
        } else if (id == R.id.button_save) {
            // Categories other than 4 record only which effect family is active; the item name was
            // already stored during selection.
            if (mType == 0) {
                BitmapUtils.setPrefLiveEffectName(this, "weathers");
            } else if (mType == 1) {
                BitmapUtils.setPrefLiveEffectName(this, "flower");
            } else if (mType == 2) {
                BitmapUtils.setPrefLiveEffectName(this, "leaves");
            } else if (mType == 3) {
                BitmapUtils.setPrefLiveEffectName(this, "animals");
            } else if (mType == 4) {
                PrefsHelper.getInstance(this).putString(PrefsHelper.getDefaultPrefsName(this), "pref_edge_effect_name", "neon_light");
                // The breath light settings are saved only when the chosen neon item is a
                // BreathLightItem.
                if (mSelectItem instanceof BreathLightItem) {
                    int[] colors = mBreathLightColors;
                    // 保存霓虹灯颜色数组支持自定义
                    PrefsHelper helper = PrefsHelper.getInstance(this);
                    String prefName = PrefsHelper.getDefaultPrefsName(this);
                    // Colours are joined with a trailing separator, e.g. {-65536, -256} becomes
                    // "-65536;-256;".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < colors.length; i++) {
                        builder.append(colors[i]);
                        builder.append(";");
                    }
                    helper.putString(prefName, "pref_breath_light_colors", builder.toString());

                    int width = mBreathWidth;
                    // 保存霓虹灯宽度支持自定义
                    PrefsHelper.getInstance(this).putInt(width, PrefsHelper.getDefaultPrefsName(this), "pref_breath_light_width");

                    float length = mBreathLength;
                    // 保存霓虹灯延迟消失时间支持自定义
                    PrefsHelper.getInstance(this).putFloat(PrefsHelper.getDefaultPrefsName(this), "pref_breath_light_length", length);
                }
            } else if (mType == 5) {
                BitmapUtils.setPrefLiveEffectName(this, "footprint");
            }
            // Set before finish so that the onDestroy call that follows skips the restore.
            mPressDone = true;
            Intent intent = new Intent("action_change_live_effect_item");
            // Setting the package limits delivery of the broadcast to receivers in this app.
            intent.setPackage(getPackageName());
            intent.putExtra("extra_tab", mTab);
            sendBroadcast(intent);
            finish();
        }
    }

    /**
     * Back is swallowed, so only Save or Cancel closes the screen.
     */
    @Override
    public final void onBackPressed() {
        // 返回键不做处理
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is forwarded to the GL preview before normal dispatch, whether or not a
        // child view consumes it.
        if (mLiveEffectGLSurfaceView != null) {
            mLiveEffectGLSurfaceView.handleTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onPause() {
        // Previews pause before the activity's own pause and resume after its resume.
        mLiveEffectSurfaceView.onPause();
        mLiveEffectGLSurfaceView.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        mLiveEffectSurfaceView.onResume();
        mLiveEffectGLSurfaceView.onResume();
    }

    // 霓虹灯灯效背光颜色网格
    private void setupGridView(int[] colorList) {
        // Columns are the usable width (screen minus 100dp) divided by the 42dp swatch size, and
        // rows round up. E.g. if those come to 780px and 126px, there are 6 columns, and 8 colours
        // give 1 full row plus a partial one, so 2 rows and a height of 252px.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int parentSize = metrics.widthPixels
                - Utilities.pxFromDp(100, metrics);
        int simpleColor = Utilities.pxFromDp(42, metrics);
        int columnsAvailable = parentSize / simpleColor;
        int rowsAvailable = (colorList.length / columnsAvailable);
        // Add one more row if there is left over
        if (colorList.length % columnsAvailable != 0) {
            rowsAvailable += 1;
        }
        mGridView.setRowAndColumn(rowsAvailable, columnsAvailable);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
        layoutParams.height = rowsAvailable * simpleColor;
        // Clears earlier swatches so that rebuilding the grid does not duplicate them.
        mGridView.removeAllViews();
        for (int i = 0; i < colorList.length; i++) {
            View view = getLayoutInflater().inflate(R.layout.color_swatch,
                    null, false);
            ImageView imageView = (ImageView) view.findViewById(androidx.slice.core.R.id.image);
            imageView.setImageDrawable(new ColorDrawable(colorList[i]));
            // Each swatch's listener holds the shared array and its own index, so a picked colour
            // goes back into colorList[i].
            imageView.setOnClickListener(new SwatchClickListener(this, colorList, i, imageView));
            mGridView.addView(view);
        }
    }
}
