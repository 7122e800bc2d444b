/*
 * Opens three live-effect settings screens, changes a value, saves, and checks the default
 * preferences, the chosen effect name and the last broadcast. Each test nulls PrefsHelper.instance
 * first and later idles the looper of the helper's handler, since the saves are posted there. The
 * application's last broadcast is what tells the home screen to redraw, and each screen finishes
 * after saving.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.gesture.BitmapUtils;
import app.task.PrefsHelper;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.liveEffect.LiveEffectSettingActivity;
import launcher.d3d.droid13.launcher.liveEffect.bezierclock.ClockSettingActivity;

/**
 * The edge light's settings screen saves its border, the category screen the picked member,
 * the clock screen its place, and each tells the home screen to redraw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EffectSettingsJobTest {
    @Test
    public void doneSavesTheBorderWidthAndChoosesTheMarquee() {
        // A fresh process: the preference writer of an earlier test holds that test's application.
        PrefsHelper.instance = null;
        // Of the two seek bar positions set next, the test expects the first, 42, to be the stored
        // width.
        RGBLightSettingActivity activity = Robolectric.buildActivity(RGBLightSettingActivity.class).setup().get();
        ((SeekBar) activity.findViewById(R.id.border_width)).setProgress(42);
        ((SeekBar) activity.findViewById(R.id.border_width)).setProgress(3);
        activity.findViewById(R.id.done).performClick();
        // getInstance(activity) gives the helper whose handler holds the save; its looper is
        // drained before reading.
        shadowOf(((Handler) PrefsHelper.getInstance(activity).handler).getLooper()).idle();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // none is the fallback, so Marquee shows the edge effect name was written.
        assertEquals("Marquee", prefs.getString("pref_edge_effect_name", "none"));
        assertEquals(42, prefs.getInt("pref_marquee_border_width", 0));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("action_change_live_effect_item", sent.get(sent.size() - 1).getAction());
        // The broadcast carries tab 1 in extra_tab; 0 is the fallback when the extra is missing.
        assertEquals(1, sent.get(sent.size() - 1).getIntExtra("extra_tab", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoryScreenSavesThePickedFootprintAndChoosesItsCategory() {
        PrefsHelper.instance = null;
        // The type and tab extras choose what the screen shows; the assertions below expect its
        // members to be footprints.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LiveEffectSettingActivity.class)
                .putExtra("extra_type", 5).putExtra("extra_tab", 0);
        LiveEffectSettingActivity activity = Robolectric.buildActivity(LiveEffectSettingActivity.class, start).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // Tag 2 is the grid item that the save stores as footprint_bird.
        grid.findViewWithTag(2).performClick();
        activity.findViewById(R.id.button_save).performClick();
        shadowOf(((Handler) PrefsHelper.getInstance(activity).handler).getLooper()).idle();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("footprint_bird", prefs.getString("pref_footprint_live_effect_name", ""));
        // The picked member is stored under the category's own key, while the effect name read
        // through BitmapUtils becomes the category.
        assertEquals("footprint", BitmapUtils.getPrefLiveEffectName(activity));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("action_change_live_effect_item", sent.get(sent.size() - 1).getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clockScreenSavesItsPlaceAndChoosesTheClock() {
        PrefsHelper.instance = null;
        ClockSettingActivity activity = Robolectric.buildActivity(ClockSettingActivity.class).setup().get();
        ((SeekBar) activity.findViewById(R.id.clock_position_x)).setProgress(30);
        activity.findViewById(R.id.done).performClick();
        shadowOf(((Handler) PrefsHelper.getInstance(activity).handler).getLooper()).idle();

        assertEquals("Clock", BitmapUtils.getPrefLiveEffectName(activity));
        // A progress of 30 is stored as the fraction 0.3.
        assertEquals(0.3f, PreferenceManager.getDefaultSharedPreferences(activity).getFloat("pref_live_effect_clock_position_x", 0), 1e-6f);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Here the last broadcast must be limited to this app's package.
        assertEquals(activity.getPackageName(), sent.get(sent.size() - 1).getPackage());
        assertTrue(activity.isFinishing());
    }
}
