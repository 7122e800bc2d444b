/*
 * Drives the toolbox screen in Robolectric. One test taps each of the first nine grid entries and
 * checks the class of the activity each one starts. The other adds the toolbox shortcut to the
 * launcher's first page by broadcast and taps it. It then hands the toolbox's result back to the
 * launcher by hand and checks that the effects sheet opens on its transition tab. The shortcut's
 * target cell is set through FunctionSelectActivity's static fields, so they must be set before
 * the broadcast is sent.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import launcher.d3d.droid13.launcher.views.EffectContainerView;

/**
 * The toolbox lists its tools and a tap on each opens that tool's screen; the desktop effects
 * tool closes the toolbox to show the page transitions on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ToolboxJobTest {
    @Test
    public void eachToolOpensItsScreen() {
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        RecyclerView grid = toolbox.findViewById(R.id.toolbox_recycler_view);
        ShadowLooper.idleMainLooper();
        // The grid holds ten tools, and the loop below taps only the first nine; index 9, the
        // desktop effects tool, is tapped in the second test.
        assertEquals(10, grid.getChildCount());
        // One class-name suffix per tapped tool, in grid order; null means that for the first tool
        // only the fact that some activity starts is checked.
        String[] screens = {null, "HideAppsShowActivity", "AppStatsApplicationActivity", "roundcorner.MainActivity",
                "wallpaper3dStoreMain", "KidZoneGuide", "feedback_client.MainActivity", "RenmeRiaActivity",
                "EyeProtectionActivity"};
        for (int i = 0; i < screens.length; i++) {
            grid.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own tap.
            Intent next = shadowOf(toolbox).getNextStartedActivity();
            assertNotNull(next);
            if (screens[i] != null) {
                assertTrue(next.getComponent().getClassName().endsWith(screens[i]));
            }
        }
    }

    @Test
    public void desktopEffectsShowsTheTransitionsOnTheHomeScreen() throws InterruptedException {
        HomeTestSupport.resetProcess();
        Launcher launcher = HomeTestSupport.startLauncher().get();
        // Started activities must now resolve, so the shortcut's tap has to name a real activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // the Tool box function shortcut, put on the first page as the function list does
        FunctionSelectActivity.mScreenId = launcher.getWorkspace().getScreenIdForPageIndex(0);
        FunctionSelectActivity.mCellX = 0;
        FunctionSelectActivity.mCellY = 0;
        launcher.sendBroadcast(new Intent("intent_add_shoutcut").putExtra("intent_add_shoutcut", "Tool box")
                .setPackage(launcher.getPackageName()));
        // Lets main and background work settle, so the new shortcut is on the page before it is
        // looked up by its label.
        HomeTestSupport.idleWithBackground();
        launcher.getWorkspace().setCurrentPage(0);
        HomeTestSupport.tap(launcher, HomeTestSupport.icon(launcher, launcher.getString(R.string.chaye_text_desktop_chaye_toolbox_default)));
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        // for its result, in the home screen's task (as on a device, a new task would cancel the result at once)
        assertTrue(started.requestCode >= 0 && (started.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == 0);

        // The toolbox is built from a copy of the intent the launcher started, as the system would
        // start it.
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class, new Intent(started.intent)).setup().get();
        RecyclerView grid = toolbox.findViewById(R.id.toolbox_recycler_view);
        ShadowLooper.idleMainLooper();
        // Index 9 is the tenth entry, the desktop effects tool, and its tap finishes the toolbox.
        HomeTestSupport.tap(toolbox, grid.getChildAt(9));
        assertTrue(toolbox.isFinishing());
        // Robolectric does not pass results between activities, so the toolbox's result code and
        // data are delivered to the launcher by hand before the sheet is checked.
        shadowOf(launcher).receiveResult(started.intent, shadowOf(toolbox).getResultCode(), shadowOf(toolbox).getResultIntent());
        EffectContainerView sheet = (EffectContainerView) AbstractFloatingView.getTopOpenView(launcher);
        assertEquals(EffectContainerView.TAB_TRANSITION, sheet.getTab());
        assertTrue(sheet.findViewById(R.id.transition_effect_view).isShown());
    }
}
