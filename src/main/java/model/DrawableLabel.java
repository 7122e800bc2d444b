package model;

import android.graphics.drawable.Drawable;

/**
 * An app shown in a theme preview: its icon and name.
 */
public final class DrawableLabel {
    public final Drawable drawable;
    public final CharSequence label;

    public DrawableLabel(Drawable drawable, CharSequence label) {
        this.drawable = drawable;
        this.label = label;
    }
}
