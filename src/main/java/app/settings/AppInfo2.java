/*
 * Holds an app's icon, label and package name, and orders instances by label alone using
 * case-sensitive String comparison.
 */
package app.settings;

import android.graphics.drawable.Drawable;

public final class AppInfo2 implements Comparable {
    public final String label;
    public final String packageName;
    public final Drawable icon;

    public AppInfo2(Drawable icon, String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }

    @Override
    public final int compareTo(Object o) {
        // A non-AppInfo2 argument throws ClassCastException, and a null label throws
        // NullPointerException.
        AppInfo2 other = (AppInfo2) o;
        return this.label.compareTo(other.label);
    }
}
