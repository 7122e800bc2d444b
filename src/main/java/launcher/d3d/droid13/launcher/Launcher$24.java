/*
 * Runnable that first sets a BubbleTextView target's icon to the shortcut's bitmap. It then calls
 * putInt with the value 4, the default preferences name and the pref_effect_version key.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

import app.task.PrefsHelper;

final class Launcher$24 implements Runnable {
    final Launcher launcher;
    final View targetView;
    final Object tag;

    public Launcher$24(Launcher launcher, View targetView, ShortcutInfo shortcutInfo) {
        this.launcher = launcher;
        this.targetView = targetView;
        this.tag = shortcutInfo;
    }

    @Override
    public final void run() {
        // Views of any other type keep their icon, but the preference is still written.
        if (this.targetView instanceof BubbleTextView) {
            ((BubbleTextView) this.targetView).setIcon(((ShortcutInfo) this.tag).iconBitmap);
        }
        PrefsHelper.getInstance(this.launcher).putInt(4, PrefsHelper.getDefaultPrefsName(this.launcher), "pref_effect_version");
    }
}
