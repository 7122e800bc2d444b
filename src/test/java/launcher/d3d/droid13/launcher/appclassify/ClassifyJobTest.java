package launcher.d3d.droid13.launcher.appclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import app.listeners.InsetsPaddingListener;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.util.AssetsDatabaseManager;

/** J19: the drawer's apps are sorted into category folders. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyJobTest {

    private static void install(String pkg, String label, int category) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.category = category;
        pm.installPackage(info);
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = pm.addActivityIfNotPresent(cn);
        activity.nonLocalizedLabel = label;
        activity.applicationInfo.category = category;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(cn, filter);
    }

    @Test
    public void drawerAppsAreSortedIntoCategoryFolders() {
        LauncherAppState.INSTANCE = new AssetsDatabaseManager(new InsetsPaddingListener(0));
        LauncherModel.sBgDataModel.clear();
        install("com.test.runner", "Runner", ApplicationInfo.CATEGORY_GAME);
        install("com.test.editor", "Photo Editor", ApplicationInfo.CATEGORY_UNDEFINED);
        install("com.test.notes", "Notes", ApplicationInfo.CATEGORY_UNDEFINED);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        for (int i = 0; i < 3; i++) {
            shadowOf(LauncherModel.sWorker.getLooper()).idle();
            ShadowLooper.idleMainLooper();
        }

        HashMap<String, ArrayList<String>>[] result = new HashMap[1];
        FolderAsyncTask task = new FolderAsyncTask(launcher);
        task.setOnClassifySuccessListener(infos -> result[0] = infos);
        task.executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(result[0].get("Game").contains("com.test.runner"));
        assertTrue(result[0].get("Photography").contains("com.test.editor"));
        assertFalse(result[0].get("Other").contains("com.test.editor"));
        assertTrue(result[0].get("Other").contains("com.test.notes"));
        assertEquals("Games", FolderAsyncTask.getKeyTitle(launcher, "Game"));
    }
}
