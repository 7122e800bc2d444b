/*
 * Drives the settings screens through Robolectric: start builds SettingsActivity for a page named
 * in its "fragment_title" extra, open returns to the top page and clicks one entry, and flip
 * toggles a switch and reads the stored value back from the default preferences. The app, its
 * preferences and the fragment in content_frame are shared by every helper. One test opens each
 * page and checks saved keys and started activities. One saves desktop and drawer choices before
 * starting the home screen, so it reads them when created, and watches wallpaper offsets through a
 * shadow. One follows a search result to its page and watches that row's pressed state over time.
 */
package launcher.d3d.droid13.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.umzid.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWallpaperManager;

import app.task.PrefsHelper;
import launcher.d3d.droid13.launcher.HomeTestSupport;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.Workspace;
import launcher.d3d.droid13.launcher.allapps.AllAppsContainerView;
import launcher.d3d.droid13.launcher.allapps.AllAppsGridAdapter;
import launcher.d3d.droid13.launcher.gesture.AppChooserActivity;
import launcher.d3d.droid13.launcher.locker.ChooseLockPattern;
import launcher.d3d.droid13.launcher.setting.fragment.AboutPreFragment;
import launcher.d3d.droid13.launcher.setting.fragment.CommonSecurityAndPrivacyPreferences;
import launcher.d3d.droid13.launcher.setting.fragment.DesktopPreFragment;
import launcher.d3d.droid13.launcher.setting.fragment.DrawerPreFragment;
import launcher.d3d.droid13.launcher.setting.fragment.FullScreenDisplayFragment;
import launcher.d3d.droid13.launcher.setting.fragment.GesturePreFragment;
import launcher.d3d.droid13.launcher.setting.fragment.QuickBallFragment;
import launcher.d3d.droid13.launcher.setting.fragment.SearchFragment;
import launcher.d3d.droid13.launcher.setting.fragment.SidebarPreFragment;
import launcher.d3d.droid13.launcher.setting.fragment.ThemePreFragment;

/** Each settings page opens and its change is saved under the key the code reads, and the home screen follows it; search opens a preference's page and marks its row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobTest {
    /**
     * Same Application and default preferences that the activity writes to, so flip and the
     * assertions read back exactly what the pages stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * setup() runs the activity through create, start and resume, and the looper is idled so
     * fragment transactions posted during creation are committed before the caller looks up the
     * page.
     */
    private SettingsActivity start(String page) {
        // its preferences of an earlier test's application
        PrefsHelper.instance = null;
        // The title extra picks the page shown first; start("quick_ball") and
        // start("full_screen_display") below open those pages directly without going through the
        // top page.
        Intent intent = new Intent(app, SettingsActivity.class).putExtra("fragment_title", page);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Returns whichever fragment currently fills content_frame, which is null if nothing is
     * attached there yet.
     */
    private static Fragment page(SettingsActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Clicks an entry of the launcher page and returns the page that it opens. */
    private static Fragment open(SettingsActivity activity, String key) {
        // Popping first means each key is looked up on the top page even after an earlier open; on
        // an empty back stack the pop does nothing, so the first call works too.
        activity.getSupportFragmentManager().popBackStackImmediate();
        ((PreferenceFragmentCompat) page(activity)).findPreference(key).performClick();
        // Lets the click's fragment transaction commit before page() reads content_frame,
        // otherwise the old page would come back.
        ShadowLooper.idleMainLooper();
        return page(activity);
    }

    /** Flips a page's switch and checks that the new state is stored under its key. */
    private void flip(Fragment page, String key) {
        // The generic findPreference casts to TwoStatePreference; a key naming another preference
        // type throws ClassCastException, and a missing key throws NullPointerException on
        // isChecked.
        TwoStatePreference pref = ((PreferenceFragmentCompat) page).findPreference(key);
        boolean was = pref.isChecked();
        pref.performClick();
        // The default is the old state, so an unwritten key fails the assertion: with was false,
        // the click must store true, and a missing key would read false.
        assertEquals(key, !was, prefs.getBoolean(key, was));
    }

    @Test
    public void eachPageSavesUnderTheKeyTheCodeReads() {
        SettingsActivity activity = start(null);
        // Each row holds the key clicked on the top page, the fragment class that page must be,
        // and a switch key on it to flip.
        Object[][] pages = {
                {"theme", ThemePreFragment.class, "pref_magic_finger_random_anim"},
                {"sidebar", SidebarPreFragment.class, "pref_desktop_enable_side_bar"},
        };
        for (Object[] entry : pages) {
            Fragment page = open(activity, (String) entry[0]);
            // String.valueOf gives a readable message for a wrong fragment and "null" when none is
            // shown.
            assertTrue(String.valueOf(page), ((Class<?>) entry[1]).isInstance(page));
            flip(page, (String) entry[2]);
        }

        Fragment gesture = open(activity, "gesture");
        assertTrue(gesture instanceof GesturePreFragment);
        ((PreferenceFragmentCompat) gesture).findPreference("pref_gesture_swipe_down").performClick();
        // The gesture entry does not change a value itself; it starts AppChooserActivity and
        // passes its own key so the chosen app is stored under that gesture.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppChooserActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("pref_gesture_swipe_down", chooser.getStringExtra("preference_key"));

        Fragment about = open(activity, "about");
        assertTrue(about instanceof AboutPreFragment);
        // The version entry must carry a non-empty summary once the page is shown.
        assertFalse(TextUtils.isEmpty(((PreferenceFragmentCompat) about).findPreference("pref_version").getSummary()));
        ((PreferenceFragmentCompat) about).findPreference("pref_terms_of_service").performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // security and privacy: a lock pattern is chosen first
        open(activity, "pref_common_security_and_privacy");
        // Opening this entry does not show a page at once; it first starts ChooseLockPattern.
        Intent lock = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseLockPattern.class.getName(), lock.getComponent().getClassName());
        // Handing RESULT_OK back to the activity plays the part of a pattern being set, and only
        // then does the security page appear in content_frame.
        shadowOf(activity).receiveResult(lock, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        Fragment security = page(activity);
        assertTrue(String.valueOf(security), security instanceof CommonSecurityAndPrivacyPreferences);
        ((TwoStatePreference) ((PreferenceFragmentCompat) security).findPreference("pref_swipe_up_hide_apps")).performClick();
        // PrefsHelper writes on its own handler's looper, so that looper is drained before the
        // preference is read back.
        shadowOf(((Handler) PrefsHelper.instance.handler).getLooper()).idle();
        // Turning on swipe-up-to-hide-apps also rewrites this gesture key, which the assertion
        // reads after the flush.
        assertEquals("0", prefs.getString("pref_gesture_two_fingers_up", ""));

        // the quick ball and full screen pages open by the title that the code sends
        Fragment quickBall = page(start("quick_ball"));
        assertTrue(quickBall instanceof QuickBallFragment);
        flip(quickBall, "pref_quick_ball_switch");
        Fragment fullScreen = page(start("full_screen_display"));
        assertTrue(fullScreen instanceof FullScreenDisplayFragment);
        flip(fullScreen, "pref_full_screen_display_switch");
    }

    /** Keeps the last wallpaper offset that the home screen hands to the system. */
    @Implements(WallpaperManager.class)
    public static class ShadowOffsetsWallpaperManager extends ShadowWallpaperManager {
        /**
         * Static so the test can read it without reaching the shadow instance; it starts at -1,
         * outside the 0 to 1 offset range, so an offset never set fails the 0.5 check.
         */
        static float xOffset = -1;

        @Implementation
        protected void setWallpaperOffsets(IBinder windowToken, float x, float y) {
            // Only the horizontal offset is kept; y is ignored.
            xOffset = x;
        }
    }

    /** The transition effect, infinite and wallpaper scrolling and drawer style of the desktop page and the drawer's recent apps switch reach the home screen. */
    @Test
    @Config(shadows = ShadowOffsetsWallpaperManager.class)
    public void theHomeScreenFollowsTheDesktopAndDrawerPages() {
        // Clears the home screen's process-wide state before installing apps, so this launcher
        // starts from an empty model.
        HomeTestSupport.resetProcess();
        // Builds thirty distinct names in sorted order: i = 0 gives "AppA0", i = 15 gives "AppB5",
        // i = 29 gives "AppC9".
        String[] apps = new String[30];
        for (int i = 0; i < apps.length; i++) {
            apps[i] = "App" + (char) ('A' + i / 10) + (i % 10);
        }
        HomeTestSupport.installApps(apps);
        // Settings is started before the launcher so every choice below is stored before the home
        // screen is created and reads it.
        SettingsActivity activity = start(null);
        Fragment desktop = open(activity, "desktop");
        assertTrue(String.valueOf(desktop), desktop instanceof DesktopPreFragment);
        // opening the page keeps the home screen's effect
        assertEquals(app.getString(R.string.default_transition_effect),
                prefs.getString(Launcher.PREF_TRANSITION_EFFECT, null));
        ((PreferenceFragmentCompat) desktop).findPreference(Launcher.PREF_TRANSITION_EFFECT).performClick();
        // "Zoom in"
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        // Runs the dialog's choice handler so the selected effect is saved before the next switch
        // is flipped.
        ShadowLooper.idleMainLooper();
        flip(desktop, "pref_desktop_infinite_scrolling");
        flip(desktop, "pref_wallpaper_scrolling");
        // open pops back to the top page first, so "drawer" is found even though the desktop page
        // was showing.
        Fragment drawer = open(activity, "drawer");
        assertTrue(String.valueOf(drawer), drawer instanceof DrawerPreFragment);
        flip(drawer, "pref_enable_recent_apps_section");

        ActivityController<Launcher> controller = HomeTestSupport.startLauncher();
        Launcher launcher = controller.get();
        Workspace workspace = launcher.getWorkspace();
        // Item 3 of the effect dialog was chosen, so the workspace's effect must be 3.
        assertEquals(3, workspace.mTransitionEffect);
        // a swipe back from the first page goes round to the last
        assertEquals(0, workspace.getCurrentPage());
        // All events share one down time; moves follow every 10 ms, ending at 110 ms with the up
        // event.
        long t = SystemClock.uptimeMillis();
        float y = workspace.getHeight() / 2f;
        int w = workspace.getWidth();
        // The drag starts at 20% of the width; each of the ten moves adds 7%, so it reaches 90% on
        // the last move, a rightward swipe that asks for the page before page 0.
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.2f, y, 0));
        for (int i = 1; i <= 10; i++) {
            workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.2f + 0.07f * i), y, 0));
        }
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, w * 0.9f, y, 0));
        // getNextPage is read rather than getCurrentPage because the snap animation has not
        // finished when the up event returns.
        assertEquals(workspace.getChildCount() - 1, workspace.getNextPage());
        // the wallpaper stays in the middle
        assertEquals(0.5f, ShadowOffsetsWallpaperManager.xOffset, 0f);

        // an app opened from the drawer heads no row of recent apps
        AllAppsContainerView appsView = launcher.getAppsView();
        ((RecyclerView) appsView.findViewById(R.id.app_list)).getChildAt(0).performClick();
        // Lets the click's work settle before the drawer's rows are read.
        HomeTestSupport.idle();
        // With the recent apps section switched off, the first adapter item is an app icon rather
        // than a recent-apps row.
        assertEquals(AllAppsGridAdapter.VIEW_TYPE_ICON, appsView.mApps.getAdapterItems().get(0).viewType);

        // a drawer style chosen on the desktop page shows when the home screen comes back
        controller.pause();
        ((PreferenceFragmentCompat) open(activity, "desktop")).findPreference("ui_drawer_style").performClick();
        // "Horizontal"
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Applies the dialog's choice so the style is saved while the home screen is paused.
        ShadowLooper.idleMainLooper();
        // Resuming is what makes the launcher read the new drawer style.
        controller.resume();
        // The horizontal style's layout becomes visible on resume.
        assertEquals(View.VISIBLE, appsView.findViewById(R.id.apps_customize_layout).getVisibility());
    }

    @Test
    public void searchOpensThePageOfAPreference() {
        SettingsActivity activity = start(null);
        // The search page is reached from the top page like any other entry.
        Fragment search = open(activity, "setting_search");
        assertTrue(String.valueOf(search), search instanceof SearchFragment);
        ((EditText) search.getView().findViewById(R.id.search)).setText("lock_desktop");
        // The RecyclerView creates no view holders until measured and laid out, so
        // findViewHolderForAdapterPosition would otherwise return null.
        RecyclerView list = search.getView().findViewById(R.id.search_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // The query names the lock desktop preference, and its result is expected at the first
        // position.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Clicking the result replaces content_frame with the page that owns the preference.
        Fragment page = page(activity);
        assertTrue(String.valueOf(page), page instanceof DesktopPreFragment);
        // The owning page must actually hold the searched key.
        assertTrue(((PreferenceFragmentCompat) page).findPreference("pref_desktop_lock_desktop") != null);
        // its row shows pressed for a moment
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The page's own list is searched for the row; the adapter's PreferencePositionCallback
        // maps the preference to its row position.
        RecyclerView rows = ((PreferenceFragmentCompat) page).getListView();
        Drawable row = rows.findViewHolderForAdapterPosition(((PreferenceGroup.PreferencePositionCallback) rows.getAdapter())
                .getPreferenceAdapterPosition(((PreferenceFragmentCompat) page).findPreference("pref_desktop_lock_desktop"))).itemView.getBackground();
        // About 300 ms after opening, the row's background is in the pressed state.
        assertTrue(StateSet.stateSetMatches(new int[] {android.R.attr.state_pressed}, row.getState()));
        // One second later the pressed state has been cleared again, so the mark is only
        // temporary.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(StateSet.stateSetMatches(new int[] {android.R.attr.state_pressed}, row.getState()));
    }
}
