/*
 * Keeps a list of AppInfo entries, adding each component and user pair once, and lets callers look
 * apps up or remove every app of a package.
 */
package launcher.d3d.droid13.launcher;

import android.content.ComponentName;
import android.os.UserHandle;

import java.util.ArrayList;

/** Every launchable app, as the loader last read them. */
public class AllAppsList {
    public final ArrayList<AppInfo> data = new ArrayList<>();

    public void add(AppInfo info) {
        // An app already present with the same component and user is not added again. When
        // info.user is null, any entry with that component counts as present.
        if (findApp(info.componentName, info.user) == null) {
            data.add(info);
        }
    }

    public void clear() {
        data.clear();
    }

    public int size() {
        return data.size();
    }

    public AppInfo get(int index) {
        return data.get(index);
    }

    public AppInfo findApp(ComponentName componentName, UserHandle user) {
        for (AppInfo info : data) {
            // A null user matches every user, so the first entry with the component wins.
            if (componentName.equals(info.componentName) && (user == null || user.equals(info.user))) {
                return info;
            }
        }
        return null;
    }

    /** Removes and returns the apps of a package. */
    public ArrayList<AppInfo> removePackage(String packageName) {
        ArrayList<AppInfo> removed = new ArrayList<>();
        // Walking backwards keeps the indexes of entries not yet visited valid while entries are
        // removed.
        for (int i = data.size() - 1; i >= 0; i--) {
            AppInfo info = data.get(i);
            if (info.componentName.getPackageName().equals(packageName)) {
                removed.add(info);
                data.remove(i);
            }
        }
        return removed;
    }
}
