package app.gesture;

import android.view.LayoutInflater;

import java.util.List;

import app.editor.IconPackEntry;

/**
 * What a scan for installed theme and icon packs needs: the context and inflater of the screen, and
 * which packs to look for (mode 1: icon packs).
 */
public final class ThemeScanner {
    public int mode;
    public Object context;
    public LayoutInflater inflater;

    /** Whether a pack of the same package is in the list already. */
    public static boolean contains(List list, IconPackEntry entry) {
        for (Object o : list) {
            if (((IconPackEntry) o).pkg.equals(entry.pkg)) {
                return true;
            }
        }
        return false;
    }
}
