/*
 * Holds a preference's earlier icon and icon-space flag and, when run, sets both back on that
 * preference. Both values are captured at construction, so run restores them as they were then,
 * whatever was set in between.
 */
package icon;

import android.graphics.drawable.Drawable;

import androidx.preference.Preference;

/**
 * Puts back the icon that a search highlight replaced.
 */
public final class RestoreIconRunnable implements Runnable {
    private final Preference preference;
    private final Drawable icon;
    private final boolean iconSpaceReserved;

    public RestoreIconRunnable(Preference preference, Drawable icon, boolean iconSpaceReserved) {
        this.preference = preference;
        this.icon = icon;
        this.iconSpaceReserved = iconSpaceReserved;
    }

    @Override
    public void run() {
        preference.setIcon(icon);
        preference.setIconSpaceReserved(iconSpaceReserved);
    }
}
