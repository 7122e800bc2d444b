/*
 * Checks the hide-apps flow end to end and the hidden lists on a fresh start. startOnApps
 * registers launchable apps, resets launcher state and starts the launcher past its terms, and
 * shows searches a view tree for a TextView with an exact label. In the first test the hide screen
 * starts the app chooser, Camera is ticked, and the result is passed back by hand. That writes
 * Camera's package to pref_hide_apps and takes it off the screen. The second test writes the
 * hidden and private-folder lists before the start and checks that the drawer leaves those apps
 * out.
 */
package launcher.d3d.droid13.launcher.hideapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import app.listeners.InsetsPaddingListener;
import app.task.PrefsHelper;
import launcher.d3d.droid13.launcher.ChoseAppsActivity;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.util.AssetsDatabaseManager;

/** Apps chosen on the hide-apps screen are saved as hidden and leave the home screen and the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HideAppsJobTest {

    private static boolean shows(View view, String label) {
        // contentEquals compares against the whole text, so a label that is only part of a longer
        // text does not match.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first search that stops at the first match; a tree with no matching TextView gives
        // false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        // Three rounds of draining the worker and then the main looper let work that hops between
        // the two threads settle.
        for (int i = 0; i < 3; i++) {
            shadowOf(LauncherModel.sWorker.getLooper()).idle();
            ShadowLooper.idleMainLooper();
        }
    }

    private static Launcher startOnApps(String... labels) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String label : labels) {
            // Each app gets package com.example plus its lowercased label and class
            // com.example.Main, so Camera becomes com.example.camera, the value later found in
            // pref_hide_apps.
            ComponentName cn = new ComponentName("com.example." + label.toLowerCase(), "com.example.Main");
            ActivityInfo info = pm.addActivityIfNotPresent(cn);
            info.nonLocalizedLabel = label;
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, filter);
        }
        // Resetting app state, the preference writer and the background model makes the launcher
        // load the apps registered above from scratch.
        LauncherAppState.INSTANCE = new AssetsDatabaseManager(new InsetsPaddingListener(0));
        PrefsHelper.instance = null;
        LauncherModel.sBgDataModel.clear();
        // past the first-run terms
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_first_run_welcome", false).commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        return launcher;
    }

    @Test
    public void chosenAppIsHiddenAndLeavesTheHomeScreenAndTheDrawer() {
        Launcher launcher = startOnApps("Camera", "Maps");
        assertTrue(shows(launcher.getWindow().getDecorView(), "Camera"));

        // startActivity only records the intent; the hide screen is then built from that recorded
        // intent.
        HideAppsShowActivity.startActivity(launcher);
        HideAppsShowActivity hide = Robolectric.buildActivity(HideAppsShowActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The set button starts the chooser activity, whose intent is kept so its result can be
        // replayed.
        hide.findViewById(R.id.ivSetHideApps).performClick();
        Intent pick = shadowOf(hide).getNextStartedActivity();
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, pick).setup().get();
        ListView list = chooser.findViewById(R.id.chose_apps_list);
        // Rows are matched by their adapter item being the label string, and the click passes the
        // position as the id too.
        for (int i = 0; i < list.getCount(); i++) {
            if ("Camera".equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        chooser.findViewById(R.id.chose_apps_done).performClick();
        // Robolectric does not pass results between activities by itself, so the chooser's result
        // code and intent are delivered to the hide screen by hand.
        shadowOf(hide).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Flushes the preference write, then lets the model and UI reload.
        shadowOf(((Handler) PrefsHelper.instance.handler).getLooper()).idle();
        idle();

        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // Hidden apps are stored as package names, each ended by a semicolon.
        assertEquals("com.example.camera;", PreferenceManager.getDefaultSharedPreferences(launcher)
                .getString("pref_hide_apps", ""));
        // The hide screen's list holds one entry after the pick.
        assertEquals(1, hide.getHideAppsView().mShowApps.size());
        assertFalse(shows(launcher.getWindow().getDecorView(), "Camera"));
        assertTrue(shows(launcher.getWindow().getDecorView(), "Maps"));
    }

    @Test
    public void hiddenAndPrivateFolderAppsStayOutOfTheDrawerAfterARestart() {
        // The hide list takes package names, while the private-folder list takes package/class
        // pairs; each entry ends with a semicolon.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_hide_apps", "com.example.camera;")
                .putString("pref_common_enable_private_folder_apps", "com.example.maps/com.example.Main;").commit();
        Launcher launcher = startOnApps("Camera", "Maps", "Notes");
        // Only the drawer is searched: hidden Camera and private-folder Maps are absent, while
        // Notes remains.
        assertFalse(shows(launcher.getAppsView(), "Camera"));
        assertFalse(shows(launcher.getAppsView(), "Maps"));
        assertTrue(shows(launcher.getAppsView(), "Notes"));
    }
}
