/*
 * Runs one of three launcher actions chosen by kind, casting target and extra to what that kind
 * expects. Kind 0 finishes a theme change: it resets the icon cache, broadcasts a finish action
 * restricted to this package, clears pref_had_change_theme, marks every background app as needing
 * a theme change, and hands the list to a ThemeApplyFinishRunnable on the UI thread. Kind 1 places
 * a shortcut at the stored screen and cell, and any other kind removes a blur view from the drag
 * layer.
 */
package launcher.d3d.droid13.launcher;

import android.content.Intent;

import app.task.PrefsHelper;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.blur.LauncherRootBlurView;
import launcher.d3d.droid13.launcher.iconshape.IconThemeApplyTips;

public final class LauncherActionRunnable implements Runnable {
    /**
     * Any value other than 0 or 1 takes the default branch; target and extra must match the kind
     * or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public LauncherActionRunnable(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                var launcher = ((Launcher$50) target).owner;
                try {
                    IconCache cache = Launcher.accessIconCache(launcher);
                    ArrayList<AppInfo> bgApps = Launcher.accessModel(launcher).mBgAllAppsList.data;
                    // A failure here is only printed, so the broadcast and flag updates below
                    // still run.
                    cache.reset();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                Intent broadcast = new Intent(launcher.getPackageName() + "_THEME_APPLY_FINISH_ACTION");
                broadcast.setPackage("launcher.d3d.droid13.launcher");
                launcher.sendBroadcast(broadcast);
                final PrefsHelper prefsHelper = PrefsHelper.getInstance(launcher);
                prefsHelper.putBoolean(PrefsHelper.getDefaultPrefsName(launcher), "pref_had_change_theme", false);
                ArrayList<AppInfo> bgApps = Launcher.accessModel(launcher).mBgAllAppsList.data;
                for (int i = 0; i < bgApps.size(); i++) {
                    AppInfo e = bgApps.get(i);
                    e.needChangeThemeBeforeRecreate = true;
                }
                launcher.runOnUiThread(new ThemeApplyFinishRunnable((Launcher$50) target, bgApps, (IconThemeApplyTips) extra));
            }
            case 1 -> {
                Launcher$50 launcher50 = (Launcher$50) target;
                launcher50.getClass();
                // The position is read from static fields, so they must be set before this runs.
                long mScreenId = FunctionSelectActivity.mScreenId;
                int i = FunctionSelectActivity.mCellX;
                int i2 = FunctionSelectActivity.mCellY;
                Launcher launcher = launcher50.owner;
                launcher.addItemInLocation((ShortcutInfo) extra, mScreenId, i, i2);
            }
            default ->
                    ((Launcher$58) target).this$0.mDragLayer.removeView((LauncherRootBlurView) extra);
        }
    }
}
