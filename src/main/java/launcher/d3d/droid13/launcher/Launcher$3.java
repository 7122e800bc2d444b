/*
 * Click handler for the first-run hold-background cling. Dismissing it records that it was shown
 * and hides it, then searches the workspace for the launcher-settings shortcut icon. The result is
 * stored on the launcher, and is null when no shortcut is found. If one exists and the long-click
 * cling has not been shown, that cling is shown over the icon and its dismiss button is wired to
 * Launcher$4.
 */
package launcher.d3d.droid13.launcher;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import java.util.Iterator;

import launcher.d3d.droid13.launcher.desktopguide.Cling;
import app.task.PrefsHelper;

final class Launcher$3 implements View.OnClickListener {
    final Cling cling;
    final Launcher launcher;

    @Override
    public final void onClick(View v) {
        Launcher.onClingClicked();
        Launcher launcher = this.launcher;
        // Written false before the search so that this cling is not shown again.
        PrefsHelper.getInstance(launcher).putBoolean(PrefsHelper.getDefaultPrefsName(launcher), "pref_first_run_show_hold_background_cling", false);
        this.cling.setVisibility(View.GONE);
        Workspace workspace = launcher.mWorkspace;
        // Find the launcher settings shortcut among the workspace icons.
        Iterator iterator = workspace.getAllShortcutAndWidgetContainers(true).iterator();
        BubbleTextView settingTextView = null;
        // The label lets a match exit both loops, so the first matching icon in container order
        // wins.
        search:
        while (iterator.hasNext()) {
            ShortcutAndWidgetContainer shortcutAndWidgetContainer = (ShortcutAndWidgetContainer) iterator.next();
            int childCount = shortcutAndWidgetContainer.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View view = shortcutAndWidgetContainer.getChildAt(i);
                // Only icons tagged with a ShortcutInfo are inspected, and all other children are
                // skipped.
                if (view instanceof BubbleTextView && view.getTag() != null && view.getTag() instanceof ShortcutInfo) {
                    ShortcutInfo shortcutInfo = (ShortcutInfo) view.getTag();
                    // Needs a non-null intent and data URI, and the URI host must equal
                    // shortcut_launcher_setting; a null host does not match.
                    if (shortcutInfo.intent != null && shortcutInfo.intent.getData() != null && TextUtils.equals(shortcutInfo.intent.getData().getHost(), "shortcut_launcher_setting")) {
                        settingTextView = (BubbleTextView) view;
                        break search;
                    }
                }
            }
        }
        Launcher.setSettingShortcutView(launcher, settingTextView);
        if (Launcher.getSettingShortcutView(launcher) != null) {
            View targetView = Launcher.getSettingShortcutView(launcher);
            // Defaults to true, so the long-click cling appears on first run. It is set false
            // right after showing.
            if (PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("pref_first_run_show_long_click_icon_cling", true)) {
                Cling cling = (Cling) launcher.findViewById(R.id.long_click_icon_cling);
                if (cling != null) {
                    cling.bringToFront();
                    cling.setVisibility(View.VISIBLE);
                    // Positions the cling's touch hint over the found settings icon.
                    cling.updateTouchLocation(launcher, targetView);
                    PrefsHelper.getInstance(launcher).putBoolean(PrefsHelper.getDefaultPrefsName(launcher), "pref_first_run_show_long_click_icon_cling", false);
                    ((Button) cling.findViewById(R.id.dismiss_long_click_icon_cling_button)).setOnClickListener(new Launcher$4(launcher, cling));
                }
            }
        } else {
            // Without a settings shortcut no second cling follows, so the showing flag is cleared
            // here.
            launcher.isClingShowing = false;
        }
    }

    public Launcher$3(Launcher launcher, Cling cling) {
        this.launcher = launcher;
        this.cling = cling;
    }
}
