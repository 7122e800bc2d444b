/*
 * Shows a grid of launcher tool shortcuts over the blurred wallpaper and turns each tap into the
 * matching screen, settings page or broadcast. onCreate styles the system bars, then fills
 * mToolboxList with ShortcutInfo entries whose set and order depend on which launcher flag in
 * Utilities is on, the device brand and the hide-apps preference. Each entry carries a title, an
 * icon passed through themeStyleBitmap, and an intent whose data URI host names one tool.
 * ToolboxAdapter reads that list, the inflater, ScreenHeight and scala from this activity and
 * makes the activity the click listener of every cell, so onClick gets the cell back and reads its
 * ShortcutInfo from the view tag. The hidden-apps flow hides the grid before leaving, sometimes
 * through an unlock screen answered in onActivityResult, and onResume shows the grid again.
 */
package launcher.d3d.droid13.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gesture.BitmapUtils;
import app.task.PrefsHelper;
import com.android.wallpaper.module.EventLogger;
import com.dalrovio.ext.BiddingHelper;
import com.renmeria.RenmeRiaActivity;
import com.example.application.usetime.AppStatsApplicationActivity;
import com.evmeria.store.wallpaper3dStoreMain;
import com.umeng.analytics.MobclickAgent;

import app.util.ToastUtils;

import v4.BlurWallpaperProvider;

import java.util.List;
import java.util.ArrayList;

import launcher.d3d.droid13.launcher.billing.Security;
import launcher.d3d.droid13.launcher.eyeprotect.EyeProtectionActivity;
import launcher.d3d.droid13.launcher.graphics.LauncherIcons;
import launcher.d3d.droid13.launcher.hideapp.HideAppsShowActivity;
import launcher.d3d.droid13.launcher.locker.UnlockPatternActivity;
import launcher.d3d.droid13.launcher.util.AppUtil;
import launcher.droid13.kidzone.KidZoneGuide;

import rounded.corners.roundcorner.MainActivity;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

/**
 * 工具箱Activity
 */
public class ToolboxActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Fallback for the screen_index_extra lookup in onCreate when the launching intent has no such
     * extra.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Hidden together with the grid while the hidden-apps screen is open, and made visible again
     * in onResume.
     */
    LinearLayout toolboxTitleBar;
    ImageView toolboxBack;
    /**
     * Grid of tool cells. The hidden-apps code paths null-check this field before changing the
     * visibility of both it and the title bar.
     */
    RecyclerView mToolboxRecyclerView;
    /**
     * Package-private so ToolboxAdapter can inflate each grid cell with the same inflater.
     */
    LayoutInflater mLayoutInflater;
    View mRootView;
    /**
     * Fraction of the screen height that ToolboxAdapter uses as the minimum cell height. With
     * ScreenHeight 2000 it gives (int) 309.6, which is 309 pixels.
     */
    final float scala = 0.15480427f;
    /**
     * Display height in pixels, taken from the default display metrics in onCreate. It is still 0
     * until then, and a 0 here would make the computed cell height 0, so the layout's own height
     * would win.
     */
    int ScreenHeight;
    /**
     * Shortcut entries in grid order. The list is filled once in onCreate and read by position in
     * ToolboxAdapter, so an entry's index is its cell index, with three cells to a row.
     */
    final ArrayList<ShortcutInfo> mToolboxList = new ArrayList<>();

    /**
     * Builds the screen in a fixed order: window styling, wallpaper background, view lookups, the
     * shortcut list, screen height, then the adapter with a three-column grid, and last the
     * premium prompt. Both the list and ScreenHeight must be ready before the RecyclerView lays
     * out and asks the adapter for cells.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set first, because the findViewById calls below look views up in it
        // and would return null without it.
        setContentView(R.layout.activity_toolbox);


        final Window window = getWindow();
        // Status bar color is fully transparent, so the wallpaper set on the root view shows
        // through it.
        Utilities.setStatusColor(this, Color.parseColor("#00000000"));//设置状态栏颜色
        // The translucent flags are cleared before FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, so
        // the window paints the bar colors itself. Without that flag the navigation bar color set
        // below would not be applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Lays the content out behind the status and navigation bars with stable insets, so the
        // root background covers the whole screen.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The navigation bar gets a translucent black, unlike the fully clear status bar.
        window.setNavigationBarColor(Color.parseColor("#4c000000"));
        getIntent().getIntExtra("screen_length_extra", 4);
        getIntent().getIntExtra("screen_index_extra", DEFAULT_INDEX);

        mRootView = findViewById(R.id.toolbox_rootView);

        // Uses the wallpaper bitmap held by the shared BlurWallpaperProvider instance as the root
        // background. When the provider holds no bitmap, the background from the layout stays.
        BlurWallpaperProvider wallpaperProvider = BlurWallpaperProvider.getInstance(this);
        if (wallpaperProvider.wallpaper != null)
            mRootView.setBackground(new BitmapDrawable(wallpaperProvider.wallpaper));

        toolboxBack = findViewById(R.id.toolbox_back);
        toolboxTitleBar = findViewById(R.id.toolbox_title_bar);
        mToolboxRecyclerView = findViewById(R.id.toolbox_recycler_view);
        mLayoutInflater = LayoutInflater.from(this);

        // At most one of the following branches runs, chosen by the first flag that is on, tested
        // in this order: IS_PIE_LAUNCHER, IS_MI_LAUNCHER, IS_3D_EFFECT_LAUNCHER, IS_3D_LAUNCHER
        // without IS_NOTE_LAUNCHER, IS_NOTE_LAUNCHER, IS_3D_DROID_LAUNCHER. If none is on, the
        // list stays empty and the grid shows no cells. Each branch adds entries in its own order,
        // and that order is the order of the cells on screen.
        if (Utilities.IS_PIE_LAUNCHER) {
            android.os.Process.myUserHandle();
            // Every entry follows this pattern: a localized title, an icon from themeStyleBitmap,
            // and an intent built from this package name and a key. onClick acts only when the
            // intent's data URI has this package name as scheme and a non-empty host, and it
            // switches on that host. The keys used here are the hosts its cases test, so a new key
            // needs a matching case there.
            ShortcutInfo shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_feedback_title);
            // In this branch IS_PIE_LAUNCHER is on, so themeStyleBitmap gives every icon the round
            // style regardless of the other flags.
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_feedback));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "feedback");
            mToolboxList.add(shortcutInfo);
            // The hidden-apps entry is left out when pref_hide_hide_apps_icon is true. The default
            // passed here is false, so the entry appears unless that preference has been set.
            if (!SettingsProvider.getBooleanCustomDefault(this, "pref_hide_hide_apps_icon", false)) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.toolbox_apps_hidden_title);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_hide_apps));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "hide_apps");
                mToolboxList.add(shortcutInfo);
            }
            // The app-stats, round-corner, kid-zone, parallax and DIY wallpaper entries follow in
            // this branch with no conditions.
            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_app_stat);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_app_stats));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "app_stats");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_round_corner_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_round_window_icon));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "round_corner");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_kid_zone_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_kid_zone));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "kid_zone");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_parallax_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_wallpaper_3d));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "parallax_wallpaper");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.diy_wallpaper_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_diy_wallpaper));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "diy_wallpaper");
            mToolboxList.add(shortcutInfo);

            // The app-twin entry is added only when Build.BRAND matches one of these four names,
            // ignoring case. onClick's app_twin case maps each of them to a settings component.
            String brand = Build.BRAND;
            if (brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("honor") || brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("vivo")) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.toolbox_app_twin_title);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_app_twin));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "app_twin");
                mToolboxList.add(shortcutInfo);
            }

            // Apps manager, eye protection and desktop effect follow with no conditions.
            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_apps_manager_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_apps_manager));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "apps_manager");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_eye_protection);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_eye_protection));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "uri_eye_protection");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_desktop_effect_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_desktop_effect));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "desktop_page_effect");
            mToolboxList.add(shortcutInfo);

            // This branch is chosen by IS_PIE_LAUNCHER alone, so the live-wallpaper entry needs
            // one of the two 3D flags to be on as well.
            if (Utilities.IS_3D_EFFECT_LAUNCHER || Utilities.IS_3D_LAUNCHER) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.view_changewallpaper);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_live_wallpaper));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "uri_change_wallpaper");
                mToolboxList.add(shortcutInfo);
            }
        } else if (Utilities.IS_MI_LAUNCHER) {
            android.os.Process.myUserHandle();
            // With IS_PIE_LAUNCHER off and IS_MI_LAUNCHER on, themeStyleBitmap gives these icons
            // the iOS style before badging, unless IS_NOTE, IS_3D_EFFECT or IS_3D is also on.
            ShortcutInfo shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_app_stat);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_app_stats));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "app_stats");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_apps_manager_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_apps_manager));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "apps_manager");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_kid_zone_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_kid_zone));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "kid_zone");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.diy_wallpaper_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_diy_wallpaper));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "diy_wallpaper");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_parallax_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_wallpaper_3d));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "parallax_wallpaper");
            mToolboxList.add(shortcutInfo);

            // Same brand rule as in the first branch: four names, matched ignoring case.
            String brand = Build.BRAND;
            if (brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("honor") || brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("vivo")) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.toolbox_app_twin_title);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_app_twin));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "app_twin");
                mToolboxList.add(shortcutInfo);
            }

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_desktop_effect_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_desktop_effect));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "desktop_page_effect");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_eye_protection);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_eye_protection));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "uri_eye_protection");
            mToolboxList.add(shortcutInfo);

            // Depends on the 3D flags and not on IS_MI_LAUNCHER, so on a build with no 3D flag
            // this entry is absent here.
            if (Utilities.IS_3D_EFFECT_LAUNCHER || Utilities.IS_3D_LAUNCHER) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.view_changewallpaper);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_live_wallpaper));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "uri_change_wallpaper");
                mToolboxList.add(shortcutInfo);
            }

            // Appended after every conditional entry, so feedback stays the last cell whatever the
            // brand or flags.
            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_feedback_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_feedback));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "feedback");
            mToolboxList.add(shortcutInfo);

        } else if (Utilities.IS_3D_EFFECT_LAUNCHER) {
            android.os.Process.myUserHandle();

            // Same preference gate as the other branches: the entry shows unless
            // pref_hide_hide_apps_icon is true.
            if (!SettingsProvider.getBooleanCustomDefault(this, "pref_hide_hide_apps_icon", false)) {
                ShortcutInfo shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.toolbox_apps_hidden_title);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_hide_apps));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "hide_apps");
                mToolboxList.add(shortcutInfo);

            }
            // Declared after the guarded block, so this shortcutInfo is a fresh local; the one
            // inside the if is scoped to that block only.
            ShortcutInfo shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_apps_manager_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_apps_manager));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "apps_manager");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_app_stat);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_app_stats));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "app_stats");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_feedback_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_feedback));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "feedback");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.diy_wallpaper_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_diy_wallpaper));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "diy_wallpaper");
            mToolboxList.add(shortcutInfo);

            android.os.Process.myUserHandle();

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_parallax_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_wallpaper_3d));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "parallax_wallpaper");
            mToolboxList.add(shortcutInfo);

            // Same four-brand, case-insensitive rule for the app-twin entry.
            String brand = Build.BRAND;
            if (brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("honor") || brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("vivo")) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.toolbox_app_twin_title);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_app_twin));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "app_twin");
                mToolboxList.add(shortcutInfo);
            }

            // IS_3D_EFFECT_LAUNCHER is on within this branch, so the live-wallpaper entry is added
            // on every device that reaches it.
            if (Utilities.IS_3D_EFFECT_LAUNCHER || Utilities.IS_3D_LAUNCHER) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.view_changewallpaper);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_live_wallpaper));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "uri_change_wallpaper");
                mToolboxList.add(shortcutInfo);
            }

            // Eye protection and desktop effect close this branch's list in that order.
            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_eye_protection);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_eye_protection));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "uri_eye_protection");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_desktop_effect_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_desktop_effect));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "desktop_page_effect");
            mToolboxList.add(shortcutInfo);
        } else if (Utilities.IS_3D_LAUNCHER && !Utilities.IS_NOTE_LAUNCHER) {
            android.os.Process.myUserHandle();

            if (!SettingsProvider.getBooleanCustomDefault(this, "pref_hide_hide_apps_icon", false)) {
                ShortcutInfo shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.toolbox_apps_hidden_title);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_hide_apps));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "hide_apps");
                mToolboxList.add(shortcutInfo);

            }

            // Feedback comes right after the optional hidden-apps entry, so it is the first or
            // second cell depending on that preference.
            ShortcutInfo shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_feedback_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_feedback));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "feedback");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_round_corner_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_round_window_icon));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "round_corner");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_kid_zone_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_kid_zone));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "kid_zone");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_parallax_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_wallpaper_3d));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "parallax_wallpaper");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.diy_wallpaper_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_diy_wallpaper));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "diy_wallpaper");
            mToolboxList.add(shortcutInfo);

            // Same four-brand rule for the app-twin entry.
            String brand = Build.BRAND;
            if (brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("honor") || brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("vivo")) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.toolbox_app_twin_title);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_app_twin));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "app_twin");
                mToolboxList.add(shortcutInfo);
            }

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_eye_protection);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_eye_protection));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "uri_eye_protection");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_apps_manager_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_apps_manager));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "apps_manager");
            mToolboxList.add(shortcutInfo);

            android.os.Process.myUserHandle();

            // IS_3D_LAUNCHER is on within this branch, so the live-wallpaper entry is added on
            // every device that reaches it.
            if (Utilities.IS_3D_EFFECT_LAUNCHER || Utilities.IS_3D_LAUNCHER) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.view_changewallpaper);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_live_wallpaper));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "uri_change_wallpaper");
                mToolboxList.add(shortcutInfo);
            }
        } else if (Utilities.IS_NOTE_LAUNCHER) {
            android.os.Process.myUserHandle();

            if (!SettingsProvider.getBooleanCustomDefault(this, "pref_hide_hide_apps_icon", false)) {
                ShortcutInfo shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.toolbox_apps_hidden_title);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_hide_apps));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "hide_apps");
                mToolboxList.add(shortcutInfo);
            }

            ShortcutInfo shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_app_stat);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_app_stats));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "app_stats");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_kid_zone_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_kid_zone));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "kid_zone");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.diy_wallpaper_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_diy_wallpaper));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "diy_wallpaper");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_round_corner_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_round_window_icon));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "round_corner");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_apps_manager_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_apps_manager));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "apps_manager");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_desktop_effect_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_desktop_effect));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "desktop_page_effect");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_eye_protection);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_eye_protection));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "uri_eye_protection");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_parallax_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_wallpaper_3d));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "parallax_wallpaper");
            mToolboxList.add(shortcutInfo);

            // Same four-brand rule for the app-twin entry.
            String brand = Build.BRAND;
            if (brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("honor") || brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("vivo")) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.toolbox_app_twin_title);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_app_twin));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "app_twin");
                mToolboxList.add(shortcutInfo);
            }

            // IS_3D_EFFECT_LAUNCHER is always off once this branch runs, so this entry in practice
            // depends on IS_3D_LAUNCHER alone.
            if (Utilities.IS_3D_EFFECT_LAUNCHER || Utilities.IS_3D_LAUNCHER) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.view_changewallpaper);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_live_wallpaper));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "uri_change_wallpaper");
                mToolboxList.add(shortcutInfo);
            }

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_feedback_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_feedback));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "feedback");
            mToolboxList.add(shortcutInfo);
        } else if (Utilities.IS_3D_DROID_LAUNCHER) {
            ShortcutInfo shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_apps_manager_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_apps_manager));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "apps_manager");
            mToolboxList.add(shortcutInfo);

            // Unlike the other branches, the optional hidden-apps entry comes second here, after
            // the apps manager.
            if (!SettingsProvider.getBooleanCustomDefault(this, "pref_hide_hide_apps_icon", false)) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.toolbox_apps_hidden_title);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_hide_apps));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "hide_apps");
                mToolboxList.add(shortcutInfo);
            }

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_app_stat);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_app_stats));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "app_stats");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_round_corner_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_round_window_icon));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "round_corner");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_parallax_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_wallpaper_3d));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "parallax_wallpaper");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_kid_zone_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_kid_zone));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "kid_zone");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.toolbox_feedback_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_feedback));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "feedback");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.diy_wallpaper_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_diy_wallpaper));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "diy_wallpaper");
            mToolboxList.add(shortcutInfo);

            // Same four-brand rule for the app-twin entry.
            String brand = Build.BRAND;
            if (brand.equalsIgnoreCase("xiaomi") || brand.equalsIgnoreCase("honor") || brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("vivo")) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.toolbox_app_twin_title);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_app_twin));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "app_twin");
                mToolboxList.add(shortcutInfo);
            }

            if (Utilities.IS_3D_EFFECT_LAUNCHER || Utilities.IS_3D_LAUNCHER) {
                shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = getResources().getString(R.string.view_changewallpaper);
                shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_live_wallpaper));
                shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "uri_change_wallpaper");
                mToolboxList.add(shortcutInfo);
            }

            // Eye protection and desktop effect close this branch's list.
            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_eye_protection);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_eye_protection));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "uri_eye_protection");
            mToolboxList.add(shortcutInfo);

            shortcutInfo = new ShortcutInfo();
            shortcutInfo.title = getResources().getString(R.string.pref_desktop_effect_title);
            shortcutInfo.iconBitmap = themeStyleBitmap(getResources().getDrawable(R.drawable.ic_desktop_effect));
            shortcutInfo.intent = AppUtil.getIntentURI(getPackageName(), "desktop_page_effect");
            mToolboxList.add(shortcutInfo);
        }

        // Screen height is read here because ToolboxAdapter multiplies it by scala for every cell
        // it creates. It comes from the default display's metrics in pixels.
        WindowManager wm = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        ScreenHeight = metrics.heightPixels;

        // The back button shares onClick with the grid cells, which tells them apart by view id.
        toolboxBack.setOnClickListener(this);

        // The adapter reads mToolboxList directly, with no copy. The list is complete at this
        // point and nothing shown adds to it afterwards, so the item count stays fixed.
        ToolboxAdapter toolboxAdapter = new ToolboxAdapter(this);
        mToolboxRecyclerView.setAdapter(toolboxAdapter);


        // Three columns: entry i lands in row i / 3, column i % 3. With 11 entries the grid has
        // four rows and the last row holds two cells.
        mToolboxRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        /* 非prime用户弹出升级弹窗 */
        if (!Utilities.IS_3D_CN && !AppUtil.isPrimeUser(this)) {
            /* portrait */
            boolean orientation = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;

            // Reached only for a non-prime user outside the IS_3D_CN build. In portrait the
            // ternary reduces to !isPrimeUser, already known to be true, so the dialog opens. In
            // landscape it yields the orientation flag itself, which is false, so no dialog is
            // shown.
            if (orientation ? !AppUtil.isPrimeUser(this) : orientation)
                AppUtil.showPremiumDialog(this, "setting");
        }
    }

    /**
     * Pairs with onPause for BiddingHelper and MobclickAgent. It also ends the hidden-apps
     * hand-off: the grid and title bar were made invisible before HideAppsShowActivity started,
     * and when HideAppsShowActivity.isHideAppsShow is true they are shown again.
     */
    @Override
    public final void onResume() {
        super.onResume();

        BiddingHelper.onResume(this);
        if (HideAppsShowActivity.isHideAppsShow && mToolboxRecyclerView != null) {
            toolboxTitleBar.setVisibility(View.VISIBLE);
            mToolboxRecyclerView.setVisibility(View.VISIBLE);
            // Clearing the static flag keeps later resumes, such as returning from another tool,
            // from running this restore again.
            HideAppsShowActivity.isHideAppsShow = false;

            // Writes pref_hide_apps_isshowing as false to the preferences file named by
            // PrefsHelper.getDefaultPrefsName, matching the grid that is now visible.
            PrefsHelper.getInstance(this).putBoolean(
                    PrefsHelper.getDefaultPrefsName(this),
                    "pref_hide_apps_isshowing", false);
        }


        MobclickAgent.onResume(this);
    }

    /**
     * Turns an icon resource into the bitmap for an entry, styled by launcher flag.
     * IS_PIE_LAUNCHER takes precedence and gets the round style. Otherwise, if any of IS_NOTE,
     * IS_3D_EFFECT, IS_3D or IS_MI is on, the icon goes through
     * LauncherIcons.createBadgedIconBitmap for the current user. With none of these flags on, the
     * raw resource bitmap is returned unchanged.
     */
    private Bitmap themeStyleBitmap(Drawable drawable) {
        // The cast requires every icon resource to load as a BitmapDrawable. Any other drawable
        // type, such as a vector, throws ClassCastException here and ends onCreate.
        BitmapDrawable draw = (BitmapDrawable) drawable;
        Bitmap bt = draw.getBitmap();
        if (Utilities.IS_PIE_LAUNCHER) {
            return Utilities.addRoundStyle(this, bt);
        } else if (Utilities.IS_NOTE_LAUNCHER || Utilities.IS_3D_EFFECT_LAUNCHER || Utilities.IS_3D_LAUNCHER || Utilities.IS_MI_LAUNCHER) {
            // This holds only when IS_MI_LAUNCHER is the sole one of the four outer flags that is
            // on. Only then is the iOS style applied before badging, and draw is replaced so the
            // badging step uses the styled bitmap.
            if (!Utilities.IS_NOTE_LAUNCHER && !Utilities.IS_3D_EFFECT_LAUNCHER && !Utilities.IS_3D_LAUNCHER)
                draw = new BitmapDrawable(getResources(), Utilities.addIOSStyle(this, bt, null));
            return LauncherIcons.createBadgedIconBitmap(draw,
                    android.os.Process.myUserHandle(), this, 23);
        }
        return bt;
    }

    /**
     * Handles only request code 1104 with RESULT_OK, the request hide_apps in onClick makes to
     * UnlockPatternActivity. Any other result, including a cancelled or failed unlock, leaves the
     * grid visible and opens nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1104) {
                if (mToolboxRecyclerView != null) {
                    // Hidden before leaving, like the direct path in onClick, so that onResume can
                    // show the grid again when the user comes back from HideAppsShowActivity.
                    toolboxTitleBar.setVisibility(View.INVISIBLE);
                    mToolboxRecyclerView.setVisibility(View.INVISIBLE);
                }
                HideAppsShowActivity.startActivity(this);
            }
        }

    }

    /**
     * Stops what onResume started, in reverse order: MobclickAgent first, then BiddingHelper.
     */
    @Override
    public final void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        BiddingHelper.onPause(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Serves both the back button and every grid cell, because ToolboxAdapter registers this
     * activity as each cell's listener. A cell's tag must hold its ShortcutInfo. The tap is
     * ignored unless the entry's data URI uses this package name as scheme and has a non-empty
     * host, and hosts with no case below are ignored as well.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbox_back) {
            finish();
        } else {
            ShortcutInfo info = (ShortcutInfo) v.getTag();
            Uri uri = info.intent.getData();
            if (uri != null && TextUtils.equals(getPackageName(), uri.getScheme())
                    && !TextUtils.isEmpty(uri.getHost())) {
                switch (uri.getHost()) {
                    case "parallax_wallpaper": {
                        // Unlike the gated cases, the result of showSomePrimeDialog does not stop
                        // this one. It is ORed with IS_NOTE_LAUNCHER and passed to the store, so
                        // with IS_NOTE_LAUNCHER on the store always receives true.
                        boolean isFreeUser = Security.showSomePrimeDialog(this) || Utilities.IS_NOTE_LAUNCHER;

                        wallpaper3dStoreMain.startStore(this, isFreeUser);
                    }
                    return;
                    // Opens the DIY wallpaper screen directly, with no prime check.
                    case "diy_wallpaper":
                        Intent intent1 = new Intent(this, RenmeRiaActivity.class);
                        startActivity(intent1);
                        return;
                    case "kid_zone":
                        // A false result from showSomePrimeDialog ends the tap. kid_zone,
                        // hide_apps and desktop_page_effect all use this same gate.
                        if (!Security.showSomePrimeDialog(this))
                            return;

                        Intent intent2 = new Intent(this, KidZoneGuide.class);
                        // FLAG_ACTIVITY_NEW_TASK lets the system place the guide by its task
                        // affinity instead of always stacking it on this activity.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                        return;
                    case "hide_apps": {
                        if (!Security.showSomePrimeDialog(this))
                            return;

                        // There are three outcomes. With a common unlock pattern stored and
                        // pref_common_lock_hidden_app true, the user must first pass
                        // UnlockPatternActivity with request 1104, which onActivityResult
                        // completes. With a pattern but that preference false, or with no pattern
                        // at all, the hidden-apps screen opens at once.
                        if (!BitmapUtils.getCommonChangeUnlockPattern(this).isEmpty()) {
                            if (SettingsProvider.getBooleanCustomDefault(getApplicationContext(),
                                    "pref_common_lock_hidden_app", false)) {
                                UnlockPatternActivity.startUnlockActivity(1104, this);
                            } else {
                                // The grid and title bar are hidden before the hidden-apps screen
                                // opens, and onResume shows them again once the isHideAppsShow
                                // flag is set.
                                if (mToolboxRecyclerView != null) {
                                    toolboxTitleBar.setVisibility(View.INVISIBLE);
                                    mToolboxRecyclerView.setVisibility(View.INVISIBLE);
                                }

                                HideAppsShowActivity.startActivity(this);
                            }
                        } else {
                            if (mToolboxRecyclerView != null) {
                                toolboxTitleBar.setVisibility(View.INVISIBLE);
                                mToolboxRecyclerView.setVisibility(View.INVISIBLE);
                            }

                            HideAppsShowActivity.startActivity(this);
                        }

                        return;
                    }
                    case "desktop_page_effect":
                        if (!Security.showSomePrimeDialog(this))
                            return;

                        // Landscape is refused with a short toast, and the toolbox stays open.
                        Configuration config = getResources().getConfiguration();
                        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            ToastUtils.makeText(this, R.string.pref_desktop_page_effect_landscape_tips, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Nothing is launched here. The activity ends with RESULT_OK and no data,
                        // and acting on it is left to whatever activity started this one for a
                        // result.
                        setResult(Activity.RESULT_OK);
                        finish();
                        return;
                    case "apps_manager": {
                        Intent intent4;
                        // This comparison is case-sensitive, unlike the equalsIgnoreCase brand
                        // checks elsewhere. On a match, the explicit Settings component is used
                        // only if the package manager resolves at least one activity for it;
                        // otherwise the generic MANAGE_ALL_APPLICATIONS_SETTINGS action is used.
                        if (TextUtils.equals("Xiaomi", Build.BRAND)) {
                            Intent intent3 = new Intent();
                            intent3.setComponent(new ComponentName("com.android.settings",
                                    "com.android.settings.applications.ManageApplicationsActivity"));
                            List<ResolveInfo> readlyList = getPackageManager().queryIntentActivities(intent3, 0);
                            if (readlyList != null && readlyList.size() > 0) {
                                intent4 = intent3;
                            } else {
                                intent4 = new Intent("android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS");
                            }
                        } else {
                            intent4 = new Intent("android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS");
                        }
                        // FLAG_ACTIVITY_NEW_TASK is set on whichever intent was chosen. If
                        // startActivity throws, for example when no activity handles it, the
                        // exception is caught and the tap has no visible effect.
                        try {
                            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent4);
                        } catch (Exception e) {//can not open app info
                        }
                    }
                    return;
                    case "app_stats": {
                        Intent i = new Intent(this, AppStatsApplicationActivity.class);
                        startActivity(i);
                        return;
                    }
                    case "app_twin": {
                        // Empty strings mean no target. A brand outside the cases below leaves
                        // packageName empty, so the check further down skips startActivity and
                        // nothing opens.
                        String packageName = "", className = "";
                        String brand = Build.BRAND;
                        if (brand.equalsIgnoreCase("xiaomi")) {
                            packageName = "com.miui.securitycore";
                            className = "com.miui.xspace.ui.activity.XSpaceSettingActivity";
                        } else if (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor")) {
                            // The two brands in this case share one Settings component.
                            className = "com.android.settings.Settings$AppAndNotificationDashboardActivity";
                            packageName = "com.android.settings";
                        } else if (brand.equalsIgnoreCase("vivo")) {
                            packageName = "com.vivo.doubleinstance";
                            className = "com.vivo.doubleinstance.DoubleInstanceSettingsPreferenceActivity";
                        }
                        if (!packageName.equals("")) {
                            Intent componentName = new Intent();
                            componentName.setClassName(packageName, className);
                            // If the component is missing or cannot be started, the exception is
                            // printed and a short error toast is shown instead of crashing.
                            try {
                                startActivity(componentName);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.makeToast(this, 1, "Error occurred").show();
                            }
                        }
                    }
                    return;
                    case "feedback":
                        // Feedback is handed entirely to EventLogger.sendFeedback, with this
                        // activity as the context.
                        EventLogger.sendFeedback(this);
                        return;
                    case "uri_eye_protection":
                        Intent intent34 = new Intent(this, EyeProtectionActivity.class);
                        startActivity(intent34);
                        return;
                    case "round_corner": {
                        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                        // pref_is_first defaults to true, so the first tap on this tool writes
                        // pref_is_first and pref_need_guard as false, each with its own
                        // synchronous commit, before MainActivity starts. Later taps skip both
                        // writes.
                        if (mPrefs.getBoolean("pref_is_first",true)) {
                            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_is_first",false).commit();
                            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_need_guard",false).commit();
                        }
                        Intent intent35 = new Intent(this, MainActivity.class);
                        startActivity(intent35);
                    }
                    return;
                    case "uri_change_wallpaper":
                        // The broadcast action is the host string itself. setPackage limits
                        // delivery to receivers inside this package, and the toolbox then closes.
                        Intent intent6 = new Intent("uri_change_wallpaper");
                        intent6.setPackage(getPackageName());
                        sendBroadcast(intent6);
                        finish();
                        return;
                }
            }
        }
    }
}
