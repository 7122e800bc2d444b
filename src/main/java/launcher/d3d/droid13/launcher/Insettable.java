package launcher.d3d.droid13.launcher;

import android.graphics.Rect;

/**
 * Interface for a View that allows resizing itself based on the insets.
 */
public interface Insettable {

    /**
     * Implementations size or pad themselves from the edges of this Rect.
     */
    void setInsets(Rect insets);
}
