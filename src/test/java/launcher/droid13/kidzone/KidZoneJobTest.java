/*
 * Walks through the kid zone from the guide to leaving it. The test registers a launchable game,
 * stores an unlock pattern and the zone's configured time and app list, and starts the home screen
 * so its preferences can be checked. The guide finishes at once and starts KidZoneActivity, which
 * starts KidZoneService; the service drives the countdown, follows foreground app changes
 * broadcast to it, and on time up broadcasts and stops the timer. Leaving goes through the options
 * menu and the lock pattern dialog, and only the stored pattern finishes the zone. Time moves only
 * when idle advances the main looper's clock, so every timed step follows an idle call.
 */
package launcher.droid13.kidzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import app.gesture.LauncherUtils;
import launcher.d3d.droid13.launcher.HomeTestSupport;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.locker.LockPatternJobTest;
import launcher.d3d.droid13.launcher.locker.LockPatternView;

/**
 * The guide (the toolbox's kid zone entry) opens the kid zone with the configured apps; the
 * countdown starts from the configured time and counts down; the service follows the foreground
 * app; time up is broadcast and the launcher's receiver notes entering and finishing the zone; the lock pattern guards leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class KidZoneJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Action names of every broadcast the application has sent so far.
     */
    private List<String> broadcasts() {
        return shadowOf(app).getBroadcastIntents().stream().map(Intent::getAction).collect(Collectors.toList());
    }

    /**
     * Advances the main looper's clock by the given seconds and runs everything due; idle(0) runs
     * only work already due.
     */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void kidZoneFromTheGuideCountsDownAndIsLeftByPattern() {
        HomeTestSupport.resetProcess();
        // Preferences of the started home screen, where the launcher's receiver records whether
        // the zone is active.
        SharedPreferences home = HomeTestSupport.startLauncher().get().getSharedPrefs();
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        // Registering the game with a MAIN/LAUNCHER filter makes it resolvable as a launchable app
        // for the zone's list.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(game, launcher);
        // The unlock pattern is stored in the default preferences file; the second pattern drawn
        // below, 1, 4, 7, 8, 9, matches this string.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putString("pref_common_change_unlock_pattern", "14789").commit();
        // The zone reads 120000 as its configured time and the flattened component as its single
        // selected app.
        app.getSharedPreferences("Kids_Zone", 0).edit().putInt("config_time", 120000)
                .putString("key_applist_selected", game.flattenToString()).commit();

        KidZoneGuide guide = Robolectric.buildActivity(KidZoneGuide.class).setup().get();
        // The guide only hands off to the zone and finishes during creation.
        assertTrue(guide.isFinishing());
        idle(0);
        // Entering the zone is recorded in the home screen's preferences once posted work runs.
        assertTrue(home.getBoolean("launcher.d3d.droid13.launcher.KID_ACTIVITY", false));
        KidZoneActivity zone = Robolectric.buildActivity(KidZoneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Only the one selected app is listed.
        assertEquals(1, zone.appListView.items.size());
        TextView time = zone.findViewById(R.id.kids_time_view);
        // Before the timer runs, the view shows the full configured time.
        assertEquals(LauncherUtils.formatTime(120000), time.getText().toString());

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(KidZoneService.class.getName(), start.getComponent().getClassName());
        // The service is built from the intent the zone started, then created and given one start
        // command.
        KidZoneService service = Robolectric.buildService(KidZoneService.class, start).create().startCommand(0, 1).get();
        zone.findViewById(R.id.unlock_time_button).performClick();
        idle(3);
        // After three seconds of clock time the service's remaining count has dropped below the
        // configured value, and the view no longer shows it.
        assertTrue(KidZoneService.remainingSeconds < 120000);
        assertNotEquals(LauncherUtils.formatTime(120000), time.getText().toString());

        // Cleared first so the assertion below proves that launching an app sets it.
        KidZoneActivity.sNeedRefresh = false;
        zone.appListView.gridView.performItemClick(null, 0, 0);
        assertEquals("com.example.game", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        idle(0);
        assertTrue(KidZoneActivity.sNeedRefresh);
        // The activity-change broadcast tells the service which app is in front; another app's
        // name makes it bring the zone back a second later.
        app.sendBroadcast(new Intent("launcher.d3d.droid13.launcher.ACTION_RECEIVE_ACTIVITY_CHANGE").setPackage(app.getPackageName())
                .putExtra("extra_component_name", new ComponentName("com.example.other", "com.example.other.Main")));
        idle(0);
        assertEquals("com.example.other", service.foregroundPackage);
        idle(1);
        assertEquals(KidZoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Advancing past the configured two minutes ends the countdown.
        idle(120);
        assertTrue(KidZoneActivity.timeLimitReached);
        assertTrue(broadcasts().contains("com.cool.kidszone.ACTION_TIMES_UP"));
        // At time up the unlock button is visible.
        assertEquals(View.VISIBLE, zone.findViewById(R.id.unlock_time_button).getVisibility());

        // Back is consumed so the zone cannot be left that way.
        assertTrue(zone.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(zone).clickMenuItem(R.id.stop);
        LockPatternView pattern = ShadowDialog.getLatestDialog().findViewById(R.id.lock_pattern_view);
        // The pattern view needs a size before drawn cells can map to touch points.
        pattern.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pattern.layout(0, 0, 600, 600);
        // A pattern other than the stored one leaves the zone open.
        LockPatternJobTest.draw(pattern, 1, 2, 3, 6);
        assertFalse(zone.isFinishing());
        LockPatternJobTest.draw(pattern, 1, 4, 7, 8, 9);
        assertTrue(zone.isFinishing());
        // Finishing with the right pattern also turns off the service's timer.
        assertFalse(KidZoneService.timerEnabled);
        idle(0);
        // The launcher's receiver records leaving the zone once the posted work runs.
        assertFalse(home.getBoolean("launcher.d3d.droid13.launcher.KID_ACTIVITY", true));
    }
}
