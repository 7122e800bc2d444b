/*
 * Ignores the returned string and, only if the shortcut already has a non-empty title, posts a
 * kind-1 LauncherActionRunnable on the UI thread to place it.
 */
package launcher.d3d.droid13.launcher;

import android.text.TextUtils;

import app.launcher.apps.StringCallback;

public final class ShortcutResultCallback implements StringCallback {
    public final Launcher$50 owner;
    public final ShortcutInfo shortcut;

    public ShortcutResultCallback(Launcher$50 owner, ShortcutInfo shortcutInfo) {
        this.owner = owner;
        this.shortcut = shortcutInfo;
    }

    @Override
    public final void back(String str) {
        Launcher$50 owner = this.owner;
        owner.getClass();
        ItemInfo iconInfo = this.shortcut;
        if (!TextUtils.isEmpty(iconInfo.title)) {
            owner.owner.runOnUiThread(new LauncherActionRunnable(1, owner, iconInfo));
        }
    }
}
