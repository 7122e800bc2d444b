package launcher.d3d.droid13.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.task.PrefsHelper;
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

/** J13: each settings page opens and its change is saved under the key the code reads; search opens a preference's page and marks its row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private SettingsActivity start(String page) {
        // its preferences of an earlier test's application
        PrefsHelper.instance = null;
        Intent intent = new Intent(app, SettingsActivity.class).putExtra("fragment_title", page);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment page(SettingsActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Clicks an entry of the launcher page and returns the page that it opens. */
    private static Fragment open(SettingsActivity activity, String key) {
        activity.getSupportFragmentManager().popBackStackImmediate();
        ((PreferenceFragmentCompat) page(activity)).findPreference(key).performClick();
        ShadowLooper.idleMainLooper();
        return page(activity);
    }

    /** Flips a page's switch and checks that the new state is stored under its key. */
    private void flip(Fragment page, String key) {
        TwoStatePreference pref = ((PreferenceFragmentCompat) page).findPreference(key);
        boolean was = pref.isChecked();
        pref.performClick();
        assertEquals(key, !was, prefs.getBoolean(key, was));
    }

    @Test
    public void eachPageSavesUnderTheKeyTheCodeReads() {
        SettingsActivity activity = start(null);
        Object[][] pages = {
                {"drawer", DrawerPreFragment.class, "pref_enable_recent_apps_section"},
                {"desktop", DesktopPreFragment.class, "pref_desktop_lock_desktop"},
                {"theme", ThemePreFragment.class, "pref_magic_finger_random_anim"},
                {"sidebar", SidebarPreFragment.class, "pref_desktop_enable_side_bar"},
        };
        for (Object[] entry : pages) {
            Fragment page = open(activity, (String) entry[0]);
            assertTrue(String.valueOf(page), ((Class<?>) entry[1]).isInstance(page));
            flip(page, (String) entry[2]);
        }

        Fragment gesture = open(activity, "gesture");
        assertTrue(gesture instanceof GesturePreFragment);
        ((PreferenceFragmentCompat) gesture).findPreference("pref_gesture_swipe_down").performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppChooserActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("pref_gesture_swipe_down", chooser.getStringExtra("preference_key"));

        Fragment about = open(activity, "about");
        assertTrue(about instanceof AboutPreFragment);
        assertFalse(TextUtils.isEmpty(((PreferenceFragmentCompat) about).findPreference("pref_version").getSummary()));
        ((PreferenceFragmentCompat) about).findPreference("pref_terms_of_service").performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // security and privacy: a lock pattern is chosen first
        open(activity, "pref_common_security_and_privacy");
        Intent lock = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseLockPattern.class.getName(), lock.getComponent().getClassName());
        shadowOf(activity).receiveResult(lock, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        Fragment security = page(activity);
        assertTrue(String.valueOf(security), security instanceof CommonSecurityAndPrivacyPreferences);
        ((TwoStatePreference) ((PreferenceFragmentCompat) security).findPreference("pref_swipe_up_hide_apps")).performClick();
        shadowOf(((Handler) PrefsHelper.instance.handler).getLooper()).idle();
        assertEquals("0", prefs.getString("pref_gesture_two_fingers_up", ""));

        // the quick ball and full screen pages open by the title that the code sends
        Fragment quickBall = page(start("quick_ball"));
        assertTrue(quickBall instanceof QuickBallFragment);
        flip(quickBall, "pref_quick_ball_switch");
        Fragment fullScreen = page(start("full_screen_display"));
        assertTrue(fullScreen instanceof FullScreenDisplayFragment);
        flip(fullScreen, "pref_full_screen_display_switch");
    }

    @Test
    public void searchOpensThePageOfAPreference() {
        SettingsActivity activity = start(null);
        Fragment search = open(activity, "setting_search");
        assertTrue(String.valueOf(search), search instanceof SearchFragment);
        ((EditText) search.getView().findViewById(R.id.search)).setText("lock_desktop");
        RecyclerView list = search.getView().findViewById(R.id.search_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Fragment page = page(activity);
        assertTrue(String.valueOf(page), page instanceof DesktopPreFragment);
        assertTrue(((PreferenceFragmentCompat) page).findPreference("pref_desktop_lock_desktop") != null);
        // its row shows pressed for a moment
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        RecyclerView rows = ((PreferenceFragmentCompat) page).getListView();
        Drawable row = rows.findViewHolderForAdapterPosition(((PreferenceGroup.PreferencePositionCallback) rows.getAdapter())
                .getPreferenceAdapterPosition(((PreferenceFragmentCompat) page).findPreference("pref_desktop_lock_desktop"))).itemView.getBackground();
        assertTrue(StateSet.stateSetMatches(new int[] {android.R.attr.state_pressed}, row.getState()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(StateSet.stateSetMatches(new int[] {android.R.attr.state_pressed}, row.getState()));
    }
}
