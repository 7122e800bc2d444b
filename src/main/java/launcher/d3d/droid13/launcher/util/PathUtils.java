package launcher.d3d.droid13.launcher.util;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * Turns SVG path data into a Path.
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static Path createPathFromPathData(String pathData) {
        return PathParser.createPathFromPathData(pathData);
    }
}
