/*
 * Broadcast receiver bound to one Launcher that routes each incoming action, through a chain of
 * string comparisons, to a matching handler on that launcher. The handlers cover theme
 * application, live-sticker wallpapers, wallpaper-change results, kid-zone state, unread badges,
 * adding shortcuts or folders, calendar icon refresh, prime status and locating the
 * wallpaper-change widget. Most branches act on the UI directly, while shortcut and folder
 * creation and the theme tips hand work to background runners. Actions that match no branch,
 * including the CHANGE_WALLPAPER_ACTION name itself, are ignored.
 */
package launcher.d3d.droid13.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.palette.graphics.Palette;

import com.welrovan.theme.DockDefaults;
import com.evmeria.store.wallpaper3dStoreMain;
import com.umeng.analytics.MobclickAgent;

import app.task.PrefsHelper;
import renmeria.RenmeRiaLoader;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.dynamicui.ExtractionUtils;
import launcher.d3d.droid13.launcher.iconshape.IconThemeApplyTips;
import launcher.d3d.droid13.launcher.util.AppUtil;
import launcher.d3d.droid13.launcher.util.UIUtils;
import launcher.d3d.droid13.launcher.wallpaperchange.WallpaperChangeWidget;
import app.gesture.BitmapUtils;
import app.util.SdkUtils;
import app.launcher.apps.BackgroundExecutor;
import app.util.ToastUtils;
import v4.BlurWallpaperProvider;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

final class Launcher$50 extends BroadcastReceiver {
    final Launcher owner;

    public Launcher$50(Launcher launcher) {
        this.owner = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Launcher launcher = this.owner;
        // For a theme apply, the extras give the theme package, display name and theme file name;
        // the package is stored before the folder preview is chosen.
        if (TextUtils.equals(action, "launcher.d3d.droid13.launcher.ACTION_APPLY_THEME")) {
            String stringExtra = intent.getStringExtra("EXTRA_THEME_PKG");
            String stringExtra2 = intent.getStringExtra("EXTRA_THEME_NAME");
            String stringExtra3 = intent.getStringExtra("EXTRA_THEME_FILE_NAME");
            DockDefaults.setThemePackageName(launcher, stringExtra);
            // Eleven package names are matched here; any other package, such as a separately
            // installed theme, sets the Square folder preview and keeps the file name from the
            // intent.
            if (!TextUtils.equals(stringExtra, "launcher.d3d.droid13.launcher.AndroidP") && !TextUtils.equals(stringExtra, "launcher.d3d.droid13.launcher.Native") && !TextUtils.equals(stringExtra, "launcher.d3d.droid13.launcher.Android_ROUND") && !TextUtils.equals(stringExtra, "launcher.d3d.droid13.launcher.Android_SQUIRCLE") && !TextUtils.equals(stringExtra, "launcher.d3d.droid13.launcher.Android_SQUARE") && !TextUtils.equals(stringExtra, "launcher.d3d.droid13.launcher.Android_TEARDROP") && !TextUtils.equals(stringExtra, "launcher.d3d.droid13.launcher.Mi10") && !TextUtils.equals(stringExtra, "launcher.d3d.droid13.launcher.Mi10_UNBOUNDED") && !TextUtils.equals(stringExtra, "launcher.d3d.droid13.launcher.galaxy") && !TextUtils.equals(stringExtra, "launcher.d3d.droid13.launcher.3dLive") && !TextUtils.equals(stringExtra, "launcher.d3d.droid13.launcher.cube_3d_theme")) {
                SettingsProvider.putString(launcher, "pref_folder_preview", "Square");
            } else {
                // Built-in themes use the default folder preview and no theme file
                SettingsProvider.putString(launcher, "pref_folder_preview", launcher.getResources().getString(R.string.pref_folder_preview_def_value));
                stringExtra3 = "";
            }
            DockDefaults.setThemeFileName(launcher, stringExtra3);
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(launcher);
            // If the write throws ClassCastException, the key is removed and rewritten in a single
            // edit.
            try {
                defaultSharedPreferences.edit().putString("pref_theme_app_name", stringExtra2).commit();
            } catch (ClassCastException unused) {
                defaultSharedPreferences.edit().remove("pref_theme_app_name").putString("pref_theme_app_name", stringExtra2).commit();
            }
            // Records that the theme was changed at least once and raises a static flag on
            // Launcher, which every instance shares.
            PrefsHelper.getInstance(launcher).putBoolean(PrefsHelper.getDefaultPrefsName(launcher), "pref_had_change_theme", true);
            Launcher.mNeedChangeThemeBeforeRecreate = true;
            IconThemeApplyTips iconThemeApplyTips = new IconThemeApplyTips(this.owner);
            // An empty theme file name, which each of the eleven matched packages gets, selects
            // the icon-shape reapply text; otherwise the success tip is shown.
            iconThemeApplyTips.showTips(TextUtils.isEmpty(stringExtra3) ? launcher.getResources().getString(R.string.reapply_iconshape_def_desc) : launcher.getResources().getString(R.string.apply_theme_success_tip));
            // The tips object is handed to a background task after it is shown.
            BackgroundExecutor.execute(new LauncherActionRunnable(0, this, iconThemeApplyTips));
        } else if (TextUtils.equals(action, launcher.getPackageName() + ".action_apply_live_sticker_wallpaper")) {
            Launcher.resetLiveSticker(launcher);
            String stringExtra4 = intent.getStringExtra(launcher.getPackageName() + ".action_diy_wallpaper_jsonpath");
            if (stringExtra4 != null) {
                try {
                    // The config is built for the root view's current width and height; a loading
                    // exception is only printed, so the config stays as the reset left it.
                    Launcher.setLiveStickerConfig(RenmeRiaLoader.load(launcher, stringExtra4, launcher.mLauncherRootView.getWidth(), launcher.mLauncherRootView.getHeight()), launcher);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (Launcher.getLiveStickerView(launcher) != null) {
                Launcher.getLiveStickerView(launcher).onPause();
                launcher.mLauncherRootView.removeView(Launcher.getLiveStickerView(launcher));
            }
            if (Launcher.getLiveStickerConfig(launcher) != null) {
                PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
                // Persists the path, which is null when the extra was missing, in the
                // diy_wallpaper_pref file before the view is shown.
                PrefsHelper.putValueToEditor(prefsHelper.getEditor("diy_wallpaper_pref"), "diy_live_sticker_path", stringExtra4);
                prefsHelper.commitPreferences("diy_wallpaper_pref");
                Launcher.showLiveStickerView(launcher);
            }
        } else if (action.equals("android.intent.action.LOCALE_CHANGED")) {
            // The analytics SDK is notified before the process kills itself on a locale change.
            MobclickAgent.onKillProcess(launcher.getApplicationContext());
            Process.killProcess(Process.myPid());
        } else if (action.equals("_editinfo_action")) {
            launcher.refreshBubbleTextView(intent);
        } else if (!action.equals("pie.launcher.droid13.CHANGE_WALLPAPER_ACTION")) {
            if (action.equals("pie.launcher.droid13.CHANGE_WALLPAPER_FAILED_ACTION")) {
                // Failure toasts are shown only while the activity is not destroyed.
                if (!launcher.isDestroyed()) {
                    ToastUtils.makeText(launcher, R.string.change_wallpaper_failed, 0).show();
                    return;
                }
                return;
            } else if (action.equals("pie.launcher.droid13.CHANGE_WALLPAPER_FAILED_NETWORK")) {
                if (!launcher.isDestroyed()) {
                    ToastUtils.makeText(launcher, R.string.change_wallpaper_failed_no_network, 0).show();
                    return;
                }
                return;
            } else if (action.equals("launcher.d3d.droid13.launcher.ACTION_KIDZONE_ACTIVITY")) {
                // The kid-zone flag in the launcher's shared preferences is set when the kid
                // activity starts and cleared when it finishes.
                launcher.getSharedPrefs().edit().putBoolean("launcher.d3d.droid13.launcher.KID_ACTIVITY", true).commit();
                return;
            } else if (action.equals("launcher.d3d.droid13.launcher.ACTION_KIDZONE_FINISH")) {
                launcher.getSharedPrefs().edit().putBoolean("launcher.d3d.droid13.launcher.KID_ACTIVITY", false).commit();
                // Only INVISIBLE is made visible again, and GONE is left as it is.
                if (launcher.mDragLayer.getVisibility() == View.INVISIBLE) {
                    launcher.mDragLayer.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            } else if (action.equals("com.cool.kidszone.ACTION_TIMES_UP")) {
                launcher.getSharedPrefs().getBoolean("launcher.d3d.droid13.launcher.KID_ACTIVITY", false);
                return;
            } else if (action.equals("launcher.d3d.droid13.launcher.ACTION_UNREAD_UPDATE_APP")) {
                // Unread updates go to the launcher callbacks, if any are installed.
                if (Launcher.getLauncherCallbacks(launcher) != null) {
                    Launcher.getLauncherCallbacks(launcher).updateGmailUnread();
                    return;
                }
                return;
            } else if (TextUtils.equals(action, "intent_add_shoutcut")) {
                // The extra's value picks the action: System folder, Nothing add, or any other
                // value, which is treated as a shortcut name.
                String stringExtra5 = intent.getStringExtra("intent_add_shoutcut");
                Resources resources = launcher.getResources();
                IconCache iconCache = LauncherAppState.getInstance(context).getIconCache();
                if (TextUtils.equals(stringExtra5, "System folder")) {
                    long screenId = FunctionSelectActivity.mScreenId;
                    int cellX = FunctionSelectActivity.mCellX;
                    int cellY = FunctionSelectActivity.mCellY;
                    // The target screen and cell come from static FunctionSelectActivity fields
                    // that are read now, on the receiving thread, and captured into the folder
                    // task.
                    SdkUtils.runOnBackground(new LauncherTaskRunnable(0, this.owner), new AddSystemFolderRunnable(this.owner, screenId, cellX, cellY));
                    return;
                }
                if (TextUtils.equals(stringExtra5, "Nothing add")) {
                    // With nothing to add, the workspace's extra empty screen is removed.
                    launcher.mWorkspace.removeExtraEmptyScreenDelayed(true, null, 0, false);
                    return;
                }
                ShortcutInfo shortcutInfo = new ShortcutInfo();
                // The same ShortcutInfo instance is passed to both the icon task and the result
                // callback.
                SdkUtils.runOnBackground(new ShortcutIconRunnable(this, stringExtra5, resources, iconCache, shortcutInfo, context), new ShortcutResultCallback(this, shortcutInfo));
                return;
            }
            if (action.equals("open_wallpaper3d")) {
                // The store opens with its flag true for prime users, or when IS_NOTE_LAUNCHER is
                // set.
                wallpaper3dStoreMain.startStore(launcher, AppUtil.isPrimeUser(launcher) || Utilities.IS_NOTE_LAUNCHER);
                return;
            } else if (action.equals("launcher.d3d.droid13.launcher.refreshwallpaper1")) {
                try {
                    // Recoloring happens only when the desktop color preference, with its resource
                    // default, reads Auto; when the 3D wallpaper is enabled, the handler returns
                    // here and also skips the blur refresh.
                    if (TextUtils.equals(SettingsProvider.getString(context, R.string.preference_desktop_color_default_value, "pref_desktop_color"), "Auto")) {
                        if (!BitmapUtils.isEnableWallpaper3D(launcher)) {
                            UIUtils.setWallpaperPalette(launcher);
                            Palette wallpaperPalette = UIUtils.getWallpaperPalette();
                            if (wallpaperPalette != null) {
                                // A super-light palette switches the launcher to light mode and
                                // any other palette to dark mode; a null palette changes neither
                                // mode but is still passed to changeTheme.
                                if (ExtractionUtils.isSuperLight(wallpaperPalette)) {
                                    launcher.changeToLightMode();
                                } else {
                                    launcher.changeToDarkMode();
                                }
                            }
                            launcher.changeTheme(wallpaperPalette);
                        } else {
                            return;
                        }
                    }
                } catch (Exception unused) {
                }
                // This line is also reached when the recolor step threw, since that exception is
                // dropped; the blur provider is refreshed if present.
                BlurWallpaperProvider blurWallpaperProvider = launcher.mBlurWallpaperProvider;
                if (blurWallpaperProvider != null) {
                    blurWallpaperProvider.refresh();
                    return;
                }
                return;
            } else if (action.equals("android.intent.action.DATE_CHANGED")) {
                // The flag is set and cleared around one synchronous refresh, so it only blocks a
                // nested refresh while freshCalendarIcon runs; TIME_SET below does the same.
                if (!Launcher.isRefreshingCalendarIcon(launcher)) {
                    Launcher.setRefreshingCalendarIcon(launcher, true);
                    launcher.freshCalendarIcon();
                    Launcher.setRefreshingCalendarIcon(launcher, false);
                    return;
                }
                return;
            } else if (action.equals("android.intent.action.TIME_SET")) {
                if (!Launcher.isRefreshingCalendarIcon(launcher)) {
                    Launcher.setRefreshingCalendarIcon(launcher, true);
                    launcher.freshCalendarIcon();
                    Launcher.setRefreshingCalendarIcon(launcher, false);
                    return;
                }
                return;
            } else if (TextUtils.equals("launcher.d3d.droid13.launcher.user_got_prime_ACTION", action)) {
                // On gaining prime, the sliding menu is disabled and the prime tips are hidden.
                launcher.getSlidingMenu().setSlidingEnabled(false);
                launcher.hidePrimeTips();
                return;
            } else if (TextUtils.equals("action_change_live_effect_item", action)) {
                Launcher.onLiveEffectItemChanged(launcher);
                intent.getIntExtra("extra_tab", 0);
                return;
            } else if (TextUtils.equals("uri_change_wallpaper", action)) {
                // A one-element array holds the page of the found wallpaper-change widget.
                int[] widgetPage = new int[1];
                ArrayList<ShortcutAndWidgetContainer> allShortcutAndWidgetContainers = launcher.mWorkspace.getAllShortcutAndWidgetContainers(false);
                boolean found = false;
                for (int page = 0; page < allShortcutAndWidgetContainers.size(); page++) {
                    ShortcutAndWidgetContainer shortcutAndWidgetContainer = allShortcutAndWidgetContainers.get(page);
                    for (int childIndex = 0; childIndex < shortcutAndWidgetContainer.getChildCount(); childIndex++) {
                        View childAt = shortcutAndWidgetContainer.getChildAt(childIndex);
                        if (childAt instanceof LauncherAppWidgetHostView) {
                            LauncherAppWidgetHostView launcherAppWidgetHostView = (LauncherAppWidgetHostView) childAt;
                            // A match needs a host view whose first child is a
                            // WallpaperChangeWidget.
                            if (launcherAppWidgetHostView.getChildCount() > 0 && (launcherAppWidgetHostView.getChildAt(0) instanceof WallpaperChangeWidget)) {
                                widgetPage[0] = page;
                                found = true;
                                // The break leaves only the inner loop, so the scan continues and
                                // a later page with such a widget overwrites the result; with
                                // widgets on pages 1 and 3, page 3 is chosen.
                                break;
                            }
                        }
                    }
                }
                Intent changeIntent;
                // Without a widget, the launcher's missing-widget hook is called; with one, the
                // workspace jumps to its page; both paths then send the same click action.
                if (!found) {
                    Launcher.onWallpaperChangeWidgetMissing(launcher);
                    changeIntent = new Intent("action_handle_click_change_wallpaper");
                } else {
                    launcher.mWorkspace.setCurrentPage(widgetPage[0]);
                    changeIntent = new Intent("action_handle_click_change_wallpaper");
                }
                // Limiting the broadcast to the launcher's own package keeps other apps from
                // receiving it.
                changeIntent.setPackage(launcher.getPackageName());
                launcher.sendBroadcast(changeIntent);
            }
        }
    }
}
