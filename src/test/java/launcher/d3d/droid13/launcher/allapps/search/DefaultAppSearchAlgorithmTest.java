/*
 * Checks which app titles DefaultAppSearchAlgorithm's title matching returns for a query. The
 * helper wraps each title in an AppInfo whose component class name is the title itself, so the
 * returned keys map straight back to titles, in the order the algorithm gives them.
 */
package launcher.d3d.droid13.launcher.allapps.search;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.util.ComponentKey;

/** The drawer's search: which titles a query finds. */
@RunWith(RobolectricTestRunner.class)
public class DefaultAppSearchAlgorithmTest {

    private static List<String> found(String query, String... titles) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (String title : titles) {
            apps.add(new AppInfo(new ComponentName("com.example", title), title, Process.myUserHandle()));
        }
        ArrayList<String> names = new ArrayList<>();
        for (ComponentKey key : new DefaultAppSearchAlgorithm(apps).getTitleMatchResult(query)) {
            names.add(key.componentName.getClassName());
        }
        return names;
    }

    @Test
    public void oneLetterFindsWordStartsAndLongerQueriesFindAnyPart() {
        String[] titles = {"Maps", "Camera", "Google Music", "Mail"};
        // "m" finds Maps, Mail and the word start of Music, but not the inner m of Camera. "mer"
        // finds Camera mid-word. The padded "  MA " shows trimming and case folding, and a blank
        // query finds nothing.
        assertEquals(Arrays.asList("Maps", "Google Music", "Mail"), found("m", titles));
        assertEquals(Arrays.asList("Camera"), found("mer", titles));
        assertEquals(Arrays.asList("Maps", "Mail"), found("  MA ", titles));
        assertEquals(Arrays.asList(), found(" ", titles));
    }
}
