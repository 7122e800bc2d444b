package launcher.d3d.droid13.launcher;

import android.view.View;

import app.task.PrefsHelper;

/**
 * Runnable that stores open_toolbox = true in the launcher.pref.launcher.prefs preferences. Then,
 * if the target view is a BubbleTextView, it sets that view's icon to the shortcut's bitmap.
 */
final class Launcher$23 implements Runnable {
    final Launcher launcher;
    final View targetView;
    final Object tag;

    public Launcher$23(Launcher launcher, View targetView, ShortcutInfo shortcutInfo) {
        this.launcher = launcher;
        this.targetView = targetView;
        // Held as Object, but the constructor only accepts ShortcutInfo, so the cast in run holds.
        this.tag = shortcutInfo;
    }

    @Override
    public final void run() {
        PrefsHelper.getInstance(this.launcher).putBoolean("launcher.pref.launcher.prefs", "open_toolbox", true);
        if (this.targetView instanceof BubbleTextView) {
            ((BubbleTextView) this.targetView).setIcon(((ShortcutInfo) this.tag).iconBitmap);
        }
    }
}
