/*
 * Receives broadcasts for several theme store owners and updates the owner when the action
 * matches; kind picks the owner and the reaction. Install and uninstall actions reload the theme
 * and icon pack lists, and a download-and-apply action records the new package. A package-scoped
 * broadcast closes an apply dialog and shows a toast, another kind reloads local wallpapers, and a
 * wave wallpaper action reads two image paths again from preferences. Each kind casts owner to its
 * own type, so a mismatch throws ClassCastException when a broadcast arrives.
 */
package app.store;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welrovan.theme.DockDefaults;
import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import ripple.WaterRippleEngine;
import app.util.ToastUtils;

import java.util.ArrayList;

/**
 * One receiver class for several owners, with kind picking the owner type. The kinds are 0
 * MineTabActivity, 1 MineWallpaperView, 2 ThemeApplyActivity, 3 ThemeDownloadActivity and 4
 * ThemeTabActivity; any other kind is WaterRippleEngine. Kind 5 (a workspace preview card's
 * refresh, a card that no screen of this program has and no file hands to this class) is not here.
 */
public final class ThemeBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public ThemeBroadcastReceiver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Object receiverOwner = this.owner;
        switch (this.kind) {
            case 0:
                String action = intent.getAction();
                boolean equals = TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme");
                MineTabActivity mineTabActivity = (MineTabActivity) receiverOwner;
                // Installed and uninstalled both take the else branch and reload both lists; any
                // action other than these and download-and-apply is ignored.
                if (!equals && !TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")) {
                    if (TextUtils.equals(action, "action_download_and_apply_theme")) {
                        String stringExtra = intent.getStringExtra("extra_theme_package_name");
                        // Without the package extra, nothing changes.
                        if (stringExtra != null) {
                            // The package is written to preferences and to the activity before
                            // either view is told, so both views are given the same value.
                            DockDefaults.setThemePackageName(mineTabActivity, stringExtra);
                            mineTabActivity.appliedPackage = stringExtra;
                            TabView tabView = mineTabActivity.themeView;
                            // Each view is updated only if it exists.
                            if (tabView != null) {
                                tabView.setApply(stringExtra);
                                mineTabActivity.themeView.update();
                            }
                            MineIconPackView mineIconPackView = mineTabActivity.iconPackView;
                            if (mineIconPackView != null) {
                                mineIconPackView.setApply(mineTabActivity.appliedPackage);
                                mineTabActivity.iconPackView.update();
                                break;
                            }
                        }
                    }
                } else {
                    // isReloading is set before the two update calls and cleared right after them.
                    mineTabActivity.isReloading = true;
                    mineTabActivity.themeView.update();
                    mineTabActivity.iconPackView.update();
                    mineTabActivity.isReloading = false;
                    break;
                }
                break;
            case 1:
                // Reloads the wallpaper list from scratch and rebuilds both derived lists from it
                // before notifying the adapter.
                ArrayList wallpapers = ToastUtils.loadLocalWallpapers();
                MineWallpaperView mineWallpaperView = (MineWallpaperView) receiverOwner;
                mineWallpaperView.wallpapers = wallpapers;
                mineWallpaperView.wallpaperPaths = MineWallpaperView.buildDisplayList(wallpapers);
                mineWallpaperView.itemInfos = MineWallpaperView.buildItemInfos(wallpapers);
                mineWallpaperView.adapter.notifyDataSetChanged();
                // Then unregisters the receiver held in the view's receiver field and clears that
                // field, so the stored receiver gets nothing after this broadcast.
                mineWallpaperView.context.unregisterReceiver(mineWallpaperView.receiver);
                mineWallpaperView.receiver = null;
                break;
            case 2:
                // getPackage is set only when the sender called setPackage, as the apply
                // broadcasts in ThemeApplyRunnable do for this app; a broadcast without a package
                // gives null and is ignored.
                String packageName = intent.getPackage();
                ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) receiverOwner;
                if (TextUtils.equals(packageName, themeApplyActivity.getPackageName())) {
                    Dialog dialog = themeApplyActivity.applyDialog;
                    // The dialog acts as a pending flag: without a dialog there is no toast, and
                    // because it is set to null after dismissal, a repeated broadcast shows the
                    // toast only once.
                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        themeApplyActivity.applyDialog = null;
                        ToastUtils.makeToast(themeApplyActivity, 0, "Theme applied, go back to desktop to use").show();
                        break;
                    }
                }
                break;
            case 3:
                String downloadPackageName = intent.getPackage();
                ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) receiverOwner;
                if (TextUtils.equals(downloadPackageName, themeDownloadActivity.getPackageName())) {
                    Dialog progressDialog = themeDownloadActivity.progressDialog;
                    // Here the dialog must also be showing; the toast appears even if dismiss
                    // threw, because that exception is swallowed.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        try {
                            themeDownloadActivity.progressDialog.dismiss();
                            themeDownloadActivity.progressDialog = null;
                        } catch (Exception ignored) {
                        }
                        ToastUtils.makeToast(themeDownloadActivity, 0, "Theme applied, go back to desktop to use").show();
                        break;
                    }
                }
                break;
            case 4:
                String tabAction = intent.getAction();
                // Only install and uninstall actions reload the two lists; any other action is
                // ignored.
                if (TextUtils.equals(tabAction, "com.welrovan.themeaction_uninstalled_theme") || TextUtils.equals(tabAction, "com.welrovan.themeaction_installed_theme")) {
                    ThemeTabActivity themeTabActivity = (ThemeTabActivity) receiverOwner;
                    themeTabActivity.getClass();
                    themeTabActivity.themeView.update();
                    themeTabActivity.iconPackView.update();
                    break;
                }
                break;
            default:
                String waveAction = intent.getAction();
                // The null check comes first, so a broadcast without an action is ignored.
                if (waveAction != null && waveAction.equals("action_change_wave_wallpaper")) {
                    WaterRippleEngine waterRippleEngine = (WaterRippleEngine) receiverOwner;
                    // Marks the wallpaper as changed and reads both paths again; a missing key
                    // gives an empty path.
                    waterRippleEngine.wallpaperChanged = true;
                    waterRippleEngine.backgroundPath = waterRippleEngine.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).getString("water_ripple_wallpaper_background_path", "");
                    waterRippleEngine.maskPath = waterRippleEngine.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).getString("water_ripple_wallpaper_mask_path", "");
                    break;
                }
                break;
        }
    }
}
