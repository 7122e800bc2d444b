/*
 * Checks page transitions with 30 installed apps, enough for the workspace to hold at least two
 * pages. pick enters edit mode, opens the effect sheet, scrolls the transition grid to the
 * position, clicks it and returns to the workspace. The test then scrolls the workspace directly
 * and reads the pages' Y rotation.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The page transition chosen in the edit mode's effect sheet turns the pages while the workspace scrolls between them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PageTransitionJobTest {
    /**
     * Filled in setUp: i / 10 picks the letter and i % 10 the digit, so i = 23 gives "AppC3"; the
     * names run AppA0 to AppC9.
     */
    private static final String[] MANY = new String[30];

    @Before
    public void setUp() {
        HomeTestSupport.resetProcess();
        for (int i = 0; i < MANY.length; i++) {
            MANY[i] = "App" + (char) ('A' + i / 10) + (i % 10);
        }
        HomeTestSupport.installApps(MANY);
    }

    /** Chooses the effect at a position of the edit mode's effect sheet. */
    private static void pick(Launcher launcher, int position) {
        launcher.showOverviewMode(false);
        launcher.findViewById(R.id.effect_button).performClick();
        HomeTestSupport.idle();
        RecyclerView grid = launcher.findViewById(R.id.transition_effect_view);
        // scrollToPosition plus idle lets the layout manager attach the item, since
        // findViewByPosition only returns laid-out views.
        grid.scrollToPosition(position);
        HomeTestSupport.idle();
        grid.getLayoutManager().findViewByPosition(position).performClick();
        launcher.showWorkspace(false);
        HomeTestSupport.idle();
    }

    @Test
    public void cubeTurnsThePagesHalfwayAndNoneLeavesThemFlat() {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        Workspace workspace = launcher.getWorkspace();
        assertTrue(workspace.getChildCount() >= 2);
        pick(launcher, 9);
        // Half a viewport in sits midway between pages 0 and 1, where cube turns them in opposite
        // directions.
        workspace.scrollTo(workspace.getViewportWidth() / 2, 0);
        View first = workspace.getPageAt(0);
        View second = workspace.getPageAt(1);
        assertTrue(first.getRotationY() > 0);
        assertTrue(second.getRotationY() < 0);

        pick(launcher, 0);
        // A different offset is used here, and with "none" both pages must still read exactly zero
        // rotation.
        workspace.scrollTo(workspace.getViewportWidth() / 3, 0);
        assertEquals(0f, first.getRotationY(), 0f);
        assertEquals(0f, second.getRotationY(), 0f);
    }
}
