/*
 * Settings screen that lets the user pick the launcher icon shape and previews it on four app
 * icons. onCreate inflates the layout and restores the checked button from the stored shape name.
 * It also wires every shape button to onClick, fills the previews from the model's all-apps list
 * and starts a background handler thread. Each choice writes the shape name and the use_icon_shape
 * flag to preferences. invalidateIcon then drops any applied icon theme and posts a fresh preview
 * job in place of the previous one. On destroy the thread is quit and, if any refresh happened, a
 * theme-apply broadcast is sent.
 */
package launcher.d3d.droid13.launcher.iconshape;


import app.task.PrefsHelper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.slice.core.R;



import shape.BitmapUtils;

import com.welrovan.theme.DockDefaults;

import java.util.ArrayList;
import java.util.Objects;

import launcher.d3d.droid13.launcher.AllAppsList;
import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.BubbleTextView;
import launcher.d3d.droid13.launcher.IconCache;
import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.databinding.ActivityIconshapeLayoutBinding;
import launcher.d3d.droid13.launcher.theme.LauncherThemeUtil;

public class IconShapeSettingActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int INITIAL_INDEX = 0;
    /**
     * Preview views, index-aligned with iconInfos: entry j shows app j.
     */
    final ArrayList<BubbleTextView> icons;
    final ArrayList<ItemInfo> iconInfos;
    /**
     * The current preview job; invalidateIcon flags it to stop and replaces it with a new one.
     */
    private IconShapeSettingActivity$MyRunnable myRunnable;

    /**
     * Posts jobs to mThread's looper; it is created at the end of onCreate, so invalidateIcon only
     * works after that.
     */
    private Handler mHandler;

    private HandlerThread mThread;

    StateListDrawable defaultDrawable;
    ActivityIconshapeLayoutBinding iconshapeLayoutBinding;
    /**
     * Shape buttons sit in separate rows rather than one group, so the previously checked button
     * is cleared by hand here.
     */
    RadioButton selectedButton;
    IconCache iconCache;
    /**
     * Set by invalidateIcon; onDestroy sends the theme-apply broadcast only when it is true.
     */
    boolean resetTheme;

    /**
     * Entry point for the listener classes in this package, since invalidateIcon is private.
     */
    public static void refreshIcon(IconShapeSettingActivity t) {
        t.invalidateIcon();
    }

    /**
     * A job exists from the start, so the first invalidateIcon always has one to stop.
     */
    public IconShapeSettingActivity() {
        iconInfos = new ArrayList<>();
        icons = new ArrayList<>();
        myRunnable = new IconShapeSettingActivity$MyRunnable(this);
        resetTheme = false;
    }

    @Override
    public void onClick(View v) {
        Objects.toString(v);
        if (selectedButton != null) {
            selectedButton.setChecked(false);
        }
        selectedButton = (RadioButton) v;
        // The default button stores an empty shape string and turns masking off. It matches none
        // of the shape branches below, so it ends in the final else, which refreshes the preview
        // and returns without storing a shape again.
        if (v == iconshapeLayoutBinding.shapeDefault) {
            BitmapUtils.setIconShapeString(this, "");
            PrefsHelper.getInstance(this).putBoolean(PrefsHelper.getDefaultPrefsName(this), "use_icon_shape", false);
        } else {
            // Every other button turns masking on, including any child of the shape rows that has
            // no name below.
            PrefsHelper.getInstance(this).putBoolean(PrefsHelper.getDefaultPrefsName(this), "use_icon_shape", true);
        }

        // These names must match the case labels in onCreate for a choice to be restored. For
        // example, shapeRoundedSquare stores round_square, which onCreate maps back to
        // shapeRoundedSquare.
        String shape;
        if (v == iconshapeLayoutBinding.shapeSquare) {
            shape = "square";
        } else if (v == iconshapeLayoutBinding.shapeCircle) {
            shape = "circle";
        } else if (v == iconshapeLayoutBinding.shapeSquircle) {
            shape = "squircle";
        } else if (v == iconshapeLayoutBinding.shapeRoundedSquare) {
            shape = "round_square";
        } else if (v == iconshapeLayoutBinding.shapeTeardrop) {
            shape = "teardrop";
        } else if (v == iconshapeLayoutBinding.shapeHexagon) {
            shape = "hexagon";
        } else if (v == iconshapeLayoutBinding.shape4) {
            shape = "shape4";
        } else if (v == iconshapeLayoutBinding.shapeAmber) {
            shape = "amber";
        } else if (v == iconshapeLayoutBinding.shapeStamp) {
            shape = "stamp";
        } else if (v == iconshapeLayoutBinding.shapeOctagon) {
            shape = "octagon";
        } else if (v == iconshapeLayoutBinding.shapeLemon) {
            shape = "lemon";
        } else if (v == iconshapeLayoutBinding.shapeHive) {
            shape = "hive";
        } else if (v == iconshapeLayoutBinding.shapeRoundPentagon) {
            shape = "round_pentagon";
        } else if (v == iconshapeLayoutBinding.shapeRoundRectangle) {
            shape = "round_rectangle";
        } else if (v == iconshapeLayoutBinding.shapeHeart) {
            shape = "heart";
        } else if (v == iconshapeLayoutBinding.shapeStar) {
            shape = "star";
        } else if (v == iconshapeLayoutBinding.shape1) {
            shape = "shape1";
        } else if (v == iconshapeLayoutBinding.shape2) {
            shape = "shape2";
        } else if (v == iconshapeLayoutBinding.shape3) {
            shape = "shape3";
        } else if (v == iconshapeLayoutBinding.shape5) {
            shape = "shape5";
        } else if (v == iconshapeLayoutBinding.shape6) {
            shape = "shape6";
        } else if (v == iconshapeLayoutBinding.shape7) {
            shape = "shape7";
        } else if (v == iconshapeLayoutBinding.shape8) {
            shape = "shape8";
        } else if (v == iconshapeLayoutBinding.shape9) {
            shape = "shape9";
        } else if (v == iconshapeLayoutBinding.shape10) {
            shape = "shape10";
        } else if (v == iconshapeLayoutBinding.shape11) {
            shape = "shape11";
        } else if (v == iconshapeLayoutBinding.shape12) {
            shape = "shape12";
        } else if (v == iconshapeLayoutBinding.shape13) {
            shape = "shape13";
        } else if (v == iconshapeLayoutBinding.shape14) {
            shape = "shape14";
        } else if (v == iconshapeLayoutBinding.shape15) {
            shape = "shape15";
        } else {
            invalidateIcon();
            return;
        }
        // The preview is refreshed only after the new shape is stored, so the background job draws
        // with it.
        BitmapUtils.setIconShapeString(this, shape);
        invalidateIcon();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The theme has to be set before the layout is inflated for the views to take its
        // attributes.
        setTheme(2132083063);
        iconshapeLayoutBinding = DataBindingUtil.setContentView(this, 2131624000);
        app.launcher.apps.BitmapUtils.setShortEdgeCutoutMode(getWindow());
        app.launcher.apps.BitmapUtils.setImmersiveMode(getWindow());

        ViewCompat.setOnApplyWindowInsetsListener(iconshapeLayoutBinding.getRoot(), new CutoutInsetsListener());
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, typedValue.data holds the accent color itself rather than a
        // reference to it.
        this.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        int color = typedValue.data;

        // A StateListDrawable uses the first state that matches, and an empty state set matches
        // everything. The checked state must therefore be added before the fallback, or the accent
        // tint would never show.
        this.defaultDrawable = new StateListDrawable();
        this.defaultDrawable.addState(new int[]{android.R.attr.state_checked}, this.getDefaultDrawable(color));
        defaultDrawable.addState(new int[0], this.getDefaultDrawable(-4013374));
        // setCompoundDrawables uses the drawable's own bounds, so they are set to a 48dp square
        // first.
        int size = app.launcher.apps.BitmapUtils.dpToPx(48.0f, this.getResources().getDisplayMetrics());
        this.defaultDrawable.setBounds(0, 0, size, size);
        iconshapeLayoutBinding.shapeDefault.setCompoundDrawables(null, defaultDrawable, null, null);

        iconshapeLayoutBinding.back.setOnClickListener(new FinishClickListener(this));

        // Restored before the change listener is attached below, so this does not write
        // preferences or start a preview job.
        iconshapeLayoutBinding.iconThemeMasking.setChecked(BitmapUtils.isUseIconShape(this));
        String prevIconType = PrefsHelper.getInstance(this)
            .getStringResource(2132017755, PrefsHelper.getDefaultPrefsName(this), "internal_icon_shape");
        // Maps the stored name back to its button. The name customize leaves selectedButton null,
        // so no button is checked. Any unknown name, including an empty one, selects the default
        // button.
        switch (prevIconType) {
            case "shape15":
                this.selectedButton = iconshapeLayoutBinding.shape15;
                break;
            case "shape14":
                this.selectedButton = iconshapeLayoutBinding.shape14;
                break;
            case "shape13":
                this.selectedButton = iconshapeLayoutBinding.shape13;
                break;
            case "shape12":
                this.selectedButton = iconshapeLayoutBinding.shape12;
                break;
            case "shape11":
                this.selectedButton = iconshapeLayoutBinding.shape11;
                break;
            case "shape10":
                this.selectedButton = iconshapeLayoutBinding.shape10;
                break;
            case "shape9":
                this.selectedButton = iconshapeLayoutBinding.shape9;
                break;
            case "shape8":
                this.selectedButton = iconshapeLayoutBinding.shape8;
                break;
            case "shape7":
                this.selectedButton = iconshapeLayoutBinding.shape7;
                break;
            case "shape6":
                this.selectedButton = iconshapeLayoutBinding.shape6;
                break;
            case "shape5":
                this.selectedButton = iconshapeLayoutBinding.shape5;
                break;
            case "shape4":
                this.selectedButton = iconshapeLayoutBinding.shape4;
                break;
            case "shape3":
                this.selectedButton = iconshapeLayoutBinding.shape3;
                break;
            case "shape2":
                this.selectedButton = iconshapeLayoutBinding.shape2;
                break;
            case "shape1":
                this.selectedButton = iconshapeLayoutBinding.shape1;
                break;
            case "star":
                this.selectedButton = iconshapeLayoutBinding.shapeStar;
                break;
            case "heart":
                this.selectedButton = iconshapeLayoutBinding.shapeHeart;
                break;
            case "round_rectangle":
                this.selectedButton = iconshapeLayoutBinding.shapeRoundRectangle;
                break;
            case "round_pentagon":
                this.selectedButton = iconshapeLayoutBinding.shapeRoundPentagon;
                break;
            case "hive":
                this.selectedButton = iconshapeLayoutBinding.shapeHive;
                break;
            case "lemon":
                this.selectedButton = iconshapeLayoutBinding.shapeLemon;
                break;
            case "octagon":
                this.selectedButton = iconshapeLayoutBinding.shapeOctagon;
                break;
            case "stamp":
                this.selectedButton = iconshapeLayoutBinding.shapeStamp;
                break;
            case "amber":
                this.selectedButton = iconshapeLayoutBinding.shapeAmber;
                break;
            case "hexagon":
                this.selectedButton = iconshapeLayoutBinding.shapeHexagon;
                break;
            case "teardrop":
                this.selectedButton = iconshapeLayoutBinding.shapeTeardrop;
                break;
            case "squircle":
                this.selectedButton = iconshapeLayoutBinding.shapeSquircle;
                break;
            case "round_square":
                this.selectedButton = iconshapeLayoutBinding.shapeRoundedSquare;
                break;
            case "circle":
                this.selectedButton = iconshapeLayoutBinding.shapeCircle;
                break;
            case "square":
                this.selectedButton = iconshapeLayoutBinding.shapeSquare;
                break;
            case "customize":
                break;
            default:
                this.selectedButton = iconshapeLayoutBinding.shapeDefault;
                break;
        }

        if (selectedButton != null) {
            selectedButton.setChecked(true);
        }

        // A tap on the enable row flips the masking switch instead of acting on preferences
        // directly.
        iconshapeLayoutBinding.enableIconShape.setOnClickListener(new ToggleClickListener(this));

        // G is the switch's change listener; it stores the masking flag and refreshes the preview.
        iconshapeLayoutBinding.iconThemeMasking.G = new MaskingCheckedListener(this);

        ViewGroup lg;
        // Every child of each row in shapeGroup becomes a shape button handled by onClick, and
        // each direct child is cast to LinearLayout.
        for (int i = 0; i < iconshapeLayoutBinding.shapeGroup.getChildCount(); i++) {
            lg = (LinearLayout) iconshapeLayoutBinding.shapeGroup.getChildAt(i);
            for (int j = 0; j < lg.getChildCount(); j++) {
                lg.getChildAt(j).setOnClickListener(this);
            }
        }

        this.iconCache = LauncherAppState.getInstance(this).getIconCache();
        // The previews are the first four children of previewIcons, each cast to BubbleTextView.
        this.icons.add((BubbleTextView) iconshapeLayoutBinding.previewIcons.getChildAt(0));
        this.icons.add((BubbleTextView) iconshapeLayoutBinding.previewIcons.getChildAt(1));
        this.icons.add((BubbleTextView) iconshapeLayoutBinding.previewIcons.getChildAt(2));
        this.icons.add((BubbleTextView) iconshapeLayoutBinding.previewIcons.getChildAt(3));

        LauncherModel model = LauncherAppState.getInstance(this).getModel();
        AllAppsList allAppsList = model.mBgAllAppsList;
        // The first four apps are taken only when the list holds at least four entries. Otherwise
        // iconInfos stays empty and the preview job does nothing.
        if (allAppsList != null && allAppsList.data.size() >= 4) {
            this.iconInfos.add(allAppsList.data.get(0));
            this.iconInfos.add(allAppsList.data.get(1));
            this.iconInfos.add(allAppsList.data.get(2));
            this.iconInfos.add(allAppsList.data.get(3));
        }

        // Shows the apps with their current cached icons right away, before any background job has
        // run.
        if (this.iconInfos.size() > 0) {
            for (int j = INITIAL_INDEX; j < this.iconInfos.size(); ++j) {
                AppInfo applicationInfo = (AppInfo) this.iconInfos.get(j);
                this.icons.get(j).applyFromApplicationInfo(applicationInfo);
            }
        }

        // Preview jobs run here one at a time, away from the UI thread.
        this.mThread = new HandlerThread("iconShapePreview");
        this.mThread.start();
        this.mHandler = new Handler(this.mThread.getLooper());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            // Any failure while quitting is ignored so the theme broadcast below still runs.
            this.mThread.quit();
        } catch (Exception e) {
        }

        // Asks this app to reapply its theme with the current file and package, which
        // invalidateIcon may have cleared.
        if (this.resetTheme) {
            Intent intent = new Intent("launcher.d3d.droid13.launcher.ACTION_APPLY_THEME");
            // Restricting the intent to this package keeps the broadcast inside the app.
            intent.setPackage(this.getPackageName());
            intent.putExtra("EXTRA_THEME_FILE_NAME", DockDefaults.getThemeFileName(this));
            intent.putExtra("EXTRA_THEME_PKG", LauncherThemeUtil.getThemePackageName(this));
            String s = "com.oro.launcher.o";
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            try {
                s = sharedPreferences.getString("pref_theme_app_name", "com.oro.launcher.o");
            } catch (ClassCastException e) {
                sharedPreferences.edit().remove("pref_theme_app_name").commit();
            }
            intent.putExtra("EXTRA_THEME_NAME", s);
            sendBroadcast(intent);
        }
    }

    /**
     * Picks a base drawable from the launcher variant flags, then tints it with SRC_IN, which
     * replaces its color and keeps its alpha. The MI launcher uses the same drawable as the
     * generic case.
     */
    private Drawable getDefaultDrawable(int color) {
        Drawable drawable;
        if (!Utilities.IS_MI_LAUNCHER) {
            if (Utilities.IS_NOTE_LAUNCHER) {
                drawable = this.getResources().getDrawable(2131231324);
            } else if (!Utilities.IS_3D_LAUNCHER && !Utilities.IS_3D_DROID_LAUNCHER && !Utilities.IS_3D_EFFECT_LAUNCHER) {
                drawable = this.getResources().getDrawable(2131232235);
            } else {
                drawable = this.getResources().getDrawable(2131231080);
            }
        } else {
            drawable = this.getResources().getDrawable(2131232235);
        }
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return drawable;
    }

    private void invalidateIcon() {
        // If an icon theme file is applied, its name and package are cleared and the icon cache is
        // reset, so icons are rebuilt from app sources with the new shape.
        if(!TextUtils.isEmpty(DockDefaults.getThemeFileName(this))){
            DockDefaults.setThemePackageName(this, "");
            DockDefaults.setThemeFileName(this, "");

            iconCache.reset();
        }
        this.resetTheme = true;

        if (this.myRunnable != null) {
            // The old job may already be running on the handler thread; the flag makes it return
            // at its next check.
            this.myRunnable.stop = true;
        }

        this.mHandler.removeCallbacksAndMessages(this.myRunnable);
        // A fresh job is needed each time, because a stopped job's flag stays set.
        this.myRunnable = new IconShapeSettingActivity$MyRunnable(this);
        this.mHandler.post(this.myRunnable);
    }
}
