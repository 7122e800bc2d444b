package launcher.droid13.kidzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gesture.LauncherUtils;
import launcher.d3d.droid13.launcher.R;

/** J43: the kid zone shows the configured time, starts its service, counts down once started, and reaches time up. */
@RunWith(RobolectricTestRunner.class)
public class KidZoneJobTest {

    @Test
    public void kidZoneCountsDownFromTheConfiguredTime() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Kids_Zone", 0).edit().putInt("config_time", 120000)
                .putString("key_applist_selected", "com.example.game/com.example.game.Main").commit();
        KidZoneActivity zone = Robolectric.buildActivity(KidZoneActivity.class).setup().get();
        assertEquals(LauncherUtils.formatTime(120000), ((TextView) zone.findViewById(R.id.kids_time_view)).getText().toString());

        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(KidZoneService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(KidZoneService.class, start).create().startCommand(0, 1);
        assertEquals(120000, KidZoneService.remainingSeconds);

        zone.findViewById(R.id.unlock_time_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(KidZoneService.remainingSeconds < 120000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertTrue(KidZoneActivity.timeLimitReached);
    }
}
