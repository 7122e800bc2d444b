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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * J9: the toolbox lists its tools and a tap on each opens that tool's screen; the desktop effects
 * tool closes the toolbox to show them on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ToolboxJobTest {
    @Test
    public void eachToolOpensItsScreen() {
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        RecyclerView grid = toolbox.findViewById(R.id.toolbox_recycler_view);
        ShadowLooper.idleMainLooper();
        assertEquals(10, grid.getChildCount());
        String[] screens = {null, "HideAppsShowActivity", "AppStatsApplicationActivity", "roundcorner.MainActivity",
                "wallpaper3dStoreMain", "KidZoneGuide", "feedback_client.MainActivity", "RenmeRiaActivity",
                "EyeProtectionActivity"};
        for (int i = 0; i < screens.length; i++) {
            grid.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(toolbox).getNextStartedActivity();
            assertNotNull(next);
            if (screens[i] != null) {
                assertTrue(next.getComponent().getClassName().endsWith(screens[i]));
            }
        }
        grid.getChildAt(9).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(toolbox.isFinishing());
    }
}
