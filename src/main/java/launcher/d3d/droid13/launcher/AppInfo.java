/*
 * An ItemInfoWithIcon for one launchable activity, holding its component, user, title and a launch
 * intent built from that component. The no-argument constructor sets itemType to an application
 * item, and the constructors that start from a component chain to it. The one taking a
 * LauncherActivityInfoCompat then lets the IconCache fill in title and icon.
 */
package launcher.d3d.droid13.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

import launcher.d3d.droid13.launcher.compat.LauncherActivityInfoCompat;
import launcher.d3d.droid13.launcher.util.ComponentKey;

/** An app of the drawer: one launchable activity. */
public class AppInfo extends ItemInfoWithIcon {
    public Intent intent;
    public ComponentName componentName;
    public boolean needChangeThemeBeforeRecreate;
    /** In the gesture action chooser: the built-in action that the row stands for. */
    public int gestureTag;

    public AppInfo() {
        itemType = LauncherSettings$Favorites.ITEM_TYPE_APPLICATION;
    }

    public AppInfo(Context context, LauncherActivityInfoCompat info, UserHandle user, IconCache iconCache) {
        // Component and label come from the activity info first. The icon cache then fills in
        // title and icon on this object.
        this(info.getComponentName(), info.getLabel(), user);
        iconCache.getTitleAndIcon(this, info, false);
    }

    public AppInfo(ComponentName componentName, CharSequence title, UserHandle user) {
        this();
        this.componentName = componentName;
        this.title = title;
        // The content description starts out equal to the title.
        this.contentDescription = title;
        this.user = user;
        // The launch intent is built once here and is not rebuilt if componentName changes later.
        this.intent = makeLaunchIntent(componentName);
    }

    public AppInfo(AppInfo info) {
        super(info);
        componentName = info.componentName;
        // The intent is copied, so changes to the copy's intent leave the source's unchanged.
        intent = new Intent(info.intent);
    }

    public static Intent makeLaunchIntent(ComponentName cn) {
        // NEW_TASK with RESET_TASK_IF_NEEDED starts the app in its own task, or brings its
        // existing task forward.
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(cn)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public ShortcutInfo makeShortcut() {
        return new ShortcutInfo(this);
    }

    public ComponentKey toComponentKey() {
        // A new key is made on each call from the current component and user.
        return new ComponentKey(componentName, user);
    }
}
