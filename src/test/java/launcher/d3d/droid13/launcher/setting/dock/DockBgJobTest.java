/*
 * Checks that the dock background screen saves its shape, opacity and on/off state and that a new
 * home screen applies them to the hotseat. startLauncher resets the shared launcher state before
 * each start, so the second launcher reads only what the settings screen wrote. Saving happens
 * when the settings activity stops, and PrefsHelper's own looper must be drained before the values
 * can be read back.
 */
package launcher.d3d.droid13.launcher.setting.dock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.listeners.InsetsPaddingListener;
import app.task.PrefsHelper;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.util.AssetsDatabaseManager;

/** The dock background chosen on its settings screen is saved and drawn behind the dock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DockBgJobTest {

    /**
     * Replaces the app state singleton, empties the shared model and drops the cached PrefsHelper,
     * so each launcher built here starts fresh and rereads the preferences.
     */
    private static Launcher startLauncher() {
        LauncherAppState.INSTANCE = new AssetsDatabaseManager(new InsetsPaddingListener(0));
        LauncherModel.sBgDataModel.clear();
        PrefsHelper.instance = null;
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @Test
    public void chosenDockBackgroundIsSavedAndShownBehindTheDock() {
        // Before any change, the hotseat draws a DockShapeDrawable.
        assertTrue(startLauncher().getHotseat().getBackground() instanceof DockShapeDrawable);

        ActivityController<DockBgSettingActivity> controller = Robolectric.buildActivity(DockBgSettingActivity.class).setup();
        DockBgSettingActivity activity = controller.get();
        activity.findViewById(R.id.bg_shape_arc).performClick();
        SeekBar opacity = activity.findViewById(R.id.dock_seekbar);
        opacity.setProgress(40);
        ((SwitchCompat) activity.findViewById(R.id.dock_switch)).setChecked(false);
        // The choices are written when the activity pauses and stops, not when each control
        // changes.
        controller.pause().stop();
        // PrefsHelper writes on its handler's looper; draining it makes the writes visible before
        // they are read.
        shadowOf(((Handler) PrefsHelper.instance.handler).getLooper()).idle();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The arc choice is stored as 5.
        assertEquals(5, prefs.getInt("ui_dock_background_shape", 0));
        assertEquals(40, prefs.getInt("ui_dock_background_alpha", 0));
        assertFalse(prefs.getBoolean("ui_dock_background_enable", true));
        // With the background switched off, a newly started launcher gives the hotseat no
        // background at all.
        assertNull(startLauncher().getHotseat().getBackground());
    }
}
