/*
 * Lists every app with a check mark and brings a folder in line with the marks. onCreate takes the
 * folder from the static sFolder, ticks each app whose component is already in it, and gives the
 * model's full app list to SimpleAllAppsView. saveSelectedApps later compares the ticked set with
 * the folder: it deletes unticked items from the folder and the database, and adds a shortcut for
 * each ticked app not yet inside.
 */
package launcher.d3d.droid13.launcher.folder;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.ShortcutInfo;

/**
 * Chooses the apps of a folder: every app with a check box, those of the folder ticked. Done adds
 * the newly ticked apps to the folder and takes the unticked ones out of it.
 */
public class AppsSelectActivity extends Activity {
    /** The open folder that the choice is for, set by the folder before it starts this screen. */
    public static Folder sFolder;

    private SimpleAllAppsView mAppsView;
    private Folder mFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFolder = sFolder;
        // With no folder set there is nothing to edit, so the screen closes at once.
        if (mFolder == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_apps_select);
        mAppsView = findViewById(R.id.apps_select_pages);
        HashSet<ComponentName> checked = new HashSet<>();
        // Items with no target component are never ticked.
        for (ShortcutInfo item : mFolder.mInfo.contents) {
            if (item.getTargetComponent() != null) {
                checked.add(item.getTargetComponent());
            }
        }
        // A copy, so the list given to the view stays as it was even if the model's list changes.
        ArrayList<AppInfo> apps = new ArrayList<>(
                LauncherAppState.getInstance(this).getModel().mBgAllAppsList.data);
        mAppsView.setApps(apps, checked);
        // The done button fades to half opacity over 100 ms; what follows is left to the Folder$26
        // listener, which is given this activity.
        findViewById(R.id.apps_select_done).setOnClickListener(v -> v.animate().alpha(0.5f).setDuration(100L)
                .setListener(new Folder$26(this, 1)).start());
        View cancel = findViewById(R.id.apps_select_cancel);
        cancel.setOnClickListener(v -> finish());
    }

    public static void saveSelectedApps(AppsSelectActivity activity) {
        Folder folder = activity.mFolder;
        HashSet<ComponentName> checked = activity.mAppsView.getCheckedApps();
        HashSet<ComponentName> present = new HashSet<>();
        // Iterates over a copy because items are removed from the folder during the loop.
        for (ShortcutInfo item : new ArrayList<>(folder.mInfo.contents)) {
            ComponentName cn = item.getTargetComponent();
            // Items with no component are kept; their null goes into present and matches no app.
            if (cn == null || checked.contains(cn)) {
                present.add(cn);
            } else {
                folder.mInfo.remove(item, false);
                folder.mLauncher.getModelWriter().deleteItemFromDatabase(item);
            }
        }
        // Apps are added in the model's order, and each ticked app gets at most one shortcut,
        // since present also catches duplicates in the list.
        for (AppInfo app : LauncherAppState.getInstance(activity).getModel().mBgAllAppsList.data) {
            if (checked.contains(app.componentName) && !present.contains(app.componentName)) {
                folder.mFolderIcon.addItemToFolder(app.makeShortcut());
                present.add(app.componentName);
            }
        }
    }
}
