package launcher.d3d.droid13.launcher.guidepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import launcher.d3d.droid13.launcher.R;

/** J29: the access guides show their card over the settings screen and close on "got it". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GuidesJobTest {
    private static void cardAppearsThenGotItCloses(Activity guide) {
        assertEquals(0f, guide.findViewById(R.id.ll_center).getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1f, guide.findViewById(R.id.ll_center).getAlpha(), 0f);
        assertFalse(guide.isFinishing());
        guide.findViewById(R.id.tv_gotit).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void usageAndNotificationAccessGuides() {
        cardAppearsThenGotItCloses(Robolectric.buildActivity(GuideEnableUsageAccessActivity.class).setup().get());
        cardAppearsThenGotItCloses(Robolectric.buildActivity(GuideEnableNotificationAccessActivity.class).setup().get());
    }
}
