package app.preview;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * The home screen preview drawn over the wallpaper preview: cachedPreview is the last drawn one,
 * dropped when the icons or the colours change; attached while the preview is shown.
 */
public final class AdRequestManager {
    public boolean attached;
    public boolean colorsChanged;
    public Object cachedPreview;
    public ArrayList<Color> wallpaperColors;
    public Runnable redraw;

    /** Draws the preview again with the current colours. */
    public void refresh() {
        colorsChanged = false;
        if (redraw != null) {
            redraw.run();
        }
    }
}
