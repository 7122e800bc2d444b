package info;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.UserHandle;

import java.util.ArrayList;

/**
 * A launchable app as the app picker lists it: label, icon, package, user, launch intent and
 * whether the user has picked it.
 */
public final class AppInfo2 {
    /** Every launchable app, loaded once; also the lock that guards the loaded lists. */
    public static final ArrayList<AppInfo2> sAllApps = new ArrayList<>();

    public final String label;
    public Bitmap icon;
    public final String packageName;
    public final UserHandle user;
    public final Intent intent;
    public final ComponentName componentName;
    public boolean isSelected;

    public AppInfo2(String label, Bitmap icon, String packageName, UserHandle user, Intent intent,
            ComponentName componentName) {
        this.label = label;
        this.icon = icon;
        this.packageName = packageName;
        this.user = user;
        this.intent = intent;
        this.componentName = componentName;
    }
}
