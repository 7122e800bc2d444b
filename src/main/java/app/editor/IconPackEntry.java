package app.editor;

import android.graphics.drawable.Drawable;

/**
 * An installed icon pack: its icon, its name and its package.
 */
public final class IconPackEntry {
    public final Drawable icon;
    public final String label;
    public final String pkg;

    public IconPackEntry(Drawable icon, String label, String pkg) {
        this.icon = icon;
        this.label = label;
        this.pkg = pkg;
    }
}
