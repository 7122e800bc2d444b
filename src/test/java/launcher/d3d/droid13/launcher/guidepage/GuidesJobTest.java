/*
 * Covers two access guide screens and the first-start coach marks. The guide activities fade their
 * centre card from invisible to opaque on the main looper's clock and finish on the got-it button.
 * For the coach marks, preferences are cleared so the launcher starts as new. Accepting the terms
 * shows the hold mark, and a settings shortcut is added to the first page for the second mark to
 * point at. With another home app seeded as a competing home activity, dismissing the last mark
 * turns the sliding menu back on and opens the set-default dialog.
 */
package launcher.d3d.droid13.launcher.guidepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import launcher.d3d.droid13.launcher.FunctionSelectActivity;
import launcher.d3d.droid13.launcher.HomeTestSupport;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.dialog.SetDefaultLauncherDialog;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;

/**
 * The access guides show their card over the settings screen and close on "got it"; the first
 * start's coach marks follow the terms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GuidesJobTest {
    private static void cardAppearsThenGotItCloses(Activity guide) {
        // The card starts fully transparent, and the delta of 0 demands exact alpha values.
        assertEquals(0f, guide.findViewById(R.id.ll_center).getAlpha(), 0f);
        // Advancing the paused main looper by one second runs the fade to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1f, guide.findViewById(R.id.ll_center).getAlpha(), 0f);
        assertFalse(guide.isFinishing());
        guide.findViewById(R.id.tv_gotit).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void usageAndNotificationAccessGuides() {
        // Both guide activities answer to the same view ids, so one helper checks each.
        cardAppearsThenGotItCloses(Robolectric.buildActivity(GuideEnableUsageAccessActivity.class).setup().get());
        cardAppearsThenGotItCloses(Robolectric.buildActivity(GuideEnableNotificationAccessActivity.class).setup().get());
    }

    @Test
    public void theCoachMarksFollowTheTermsOfTheFirstStart() throws Exception {
        HomeTestSupport.resetProcess();
        // Clearing the default preferences with commit makes the launcher treat this as a first
        // start and show the terms.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        Launcher launcher = HomeTestSupport.startLauncher().get();
        // The go button accepts the terms, and the first coach mark is visible after the
        // one-second wait.
        launcher.findViewById(R.id.go).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View hold = launcher.findViewById(R.id.hold_background_cling);
        assertEquals(View.VISIBLE, hold.getVisibility());
        assertTrue(launcher.isClingShowing);

        // the launcher settings shortcut, which the second coach mark points at
        FunctionSelectActivity.mScreenId = launcher.getWorkspace().getScreenIdForPageIndex(0);
        FunctionSelectActivity.mCellX = 0;
        FunctionSelectActivity.mCellY = 0;
        // setPackage keeps the broadcast inside this app, and the extra names the shortcut to add.
        launcher.sendBroadcast(new Intent("intent_add_shoutcut").putExtra("intent_add_shoutcut", "Pie setting")
                .setPackage(launcher.getPackageName()));
        // The shortcut is added asynchronously, so the test waits until that cell holds a view.
        HomeTestSupport.await(() -> launcher.getWorkspace().getScreenWithId(FunctionSelectActivity.mScreenId).getChildAt(0, 0) != null);

        // Dismissing the first mark hides it and shows the long-click mark.
        launcher.findViewById(R.id.dismiss_hold_background_cling_button).performClick();
        assertEquals(View.GONE, hold.getVisibility());
        View longClick = launcher.findViewById(R.id.long_click_icon_cling);
        assertEquals(View.VISIBLE, longClick.getVisibility());

        // another home app is the default one: the last dismissal asks to make this one the default
        ComponentName home = new ComponentName("com.example.home", "com.example.home.Home");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        // A MAIN/HOME filter registers the other app as a competing home activity.
        filter.setPriority(100);
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(home);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(home, filter);
        // Set only around the final dismissal and cleared right after, so later checks see the
        // normal behaviour.
        SettingsActivity.sForceCheckIsDefaultLauncher = true;
        launcher.findViewById(R.id.dismiss_long_click_icon_cling_button).performClick();
        // Removing the other home app after the click makes isDefaultLauncher report true for the
        // rest of the test, while the dialog the click opened stays.
        shadowOf(launcher.getPackageManager()).removeActivity(home);
        assertTrue(SettingsActivity.isDefaultLauncher(launcher));
        SettingsActivity.sForceCheckIsDefaultLauncher = false;
        assertEquals(View.GONE, longClick.getVisibility());
        assertFalse(launcher.isClingShowing);
        // The last dismissal ends the coach marks and turns the sliding menu back on.
        assertTrue(launcher.getSlidingMenu().isSlidingEnabled());
        // The latest dialog must be the set-default prompt; its go button closes it and opens the
        // system home settings.
        SetDefaultLauncherDialog prompt = (SetDefaultLauncherDialog) ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.go_button).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    }
}
