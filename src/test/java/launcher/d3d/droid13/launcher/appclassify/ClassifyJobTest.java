/*
 * Checks the first-start sorting of drawer apps into category folders. Helpers register packages
 * and launcher activities with Robolectric's package manager, each with an ApplicationInfo
 * category, and read back every folder on the launcher's pages by title. The test resets shared
 * launcher state, installs one game package with two entries and two uncategorised packages, then
 * starts the launcher. It waits until the folders appear, checks that each entry lands once in its
 * folder, and checks that a preference records that sorting has run.
 */
package launcher.d3d.droid13.launcher.appclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import app.listeners.InsetsPaddingListener;
import launcher.d3d.droid13.launcher.FolderInfo;
import launcher.d3d.droid13.launcher.HomeTestSupport;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.ShortcutAndWidgetContainer;
import launcher.d3d.droid13.launcher.util.AssetsDatabaseManager;

/** The drawer's apps are sorted into category folders. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyJobTest {

    /**
     * Registers the package with its category, then adds its first launcher entry; further entries
     * of the same package go through entry alone.
     */
    private static void install(String pkg, String label, int category) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.category = category;
        pm.installPackage(info);
        entry(pkg, label, category);
    }

    /** A launcher entry of an installed package. */
    private static void entry(String pkg, String label, int category) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity class is the package plus the label without spaces, for example
        // com.test.editor.PhotoEditor, so two labels in one package give two components.
        ComponentName cn = new ComponentName(pkg, pkg + "." + label.replace(" ", ""));
        // The ActivityInfo returned here is the one later queries see, so the label and category
        // set on it are what the launcher reads.
        ActivityInfo activity = pm.addActivityIfNotPresent(cn);
        activity.nonLocalizedLabel = label;
        activity.applicationInfo.category = category;
        // The MAIN action with the LAUNCHER category makes the activity a launchable drawer entry.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(cn, filter);
    }

    /** The folders on the pages, by title, with the titles of their apps. */
    private static HashMap<String, ArrayList<String>> folders(Launcher launcher) {
        // Folders are keyed by title, so if two folders share a title only the later one's list is
        // kept.
        HashMap<String, ArrayList<String>> folders = new HashMap<>();
        for (ShortcutAndWidgetContainer container : launcher.getWorkspace().getAllShortcutAndWidgetContainers(false)) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i).getTag() instanceof FolderInfo folder) {
                    ArrayList<String> titles = new ArrayList<>();
                    folder.contents.forEach(item -> titles.add(item.title.toString()));
                    folders.put(folder.title.toString(), titles);
                }
            }
        }
        return folders;
    }

    @Test
    public void firstStartSortsDrawerAppsIntoCategoryFolders() throws InterruptedException {
        // Replaces the shared LauncherAppState instance and clears the static model data before
        // anything is installed, so state left by an earlier test is not reused.
        LauncherAppState.INSTANCE = new AssetsDatabaseManager(new InsetsPaddingListener(0));
        LauncherModel.sBgDataModel.clear();
        install("com.test.runner", "Runner", ApplicationInfo.CATEGORY_GAME);
        entry("com.test.runner", "Racer", ApplicationInfo.CATEGORY_GAME);
        install("com.test.editor", "Photo Editor", ApplicationInfo.CATEGORY_UNDEFINED);
        install("com.test.notes", "Notes", ApplicationInfo.CATEGORY_UNDEFINED);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Loading runs on the model's worker looper, so each poll idles that looper and stops once
        // at least three folders exist.
        HomeTestSupport.await(() -> {
            shadowOf(LauncherModel.sWorker.getLooper()).idle();
            return folders(launcher).size() >= 3;
        });

        // each entry once, in its one folder, both entries of one package too
        HashMap<String, ArrayList<String>> folders = folders(launcher);
        // Both com.test.runner entries share the Games folder. Photo Editor and Notes both carry
        // CATEGORY_UNDEFINED, yet they end up in different folders.
        assertEquals("[Racer, Runner]", folders.get("Games").toString());
        assertEquals("[Photo Editor]", folders.get("Photography").toString());
        assertEquals("[Notes]", folders.get(launcher.getString(R.string.fragment_other_title)).toString());
        // once only
        assertTrue(launcher.getSharedPrefs().getBoolean("already_auto_classify_folder", false));
    }
}
