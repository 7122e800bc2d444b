package launcher.d3d.droid13.launcher.icon;

import android.graphics.Path;

/**
 * An icon outline in the 100x100 box, given both as a path and as its path-data string.
 */
public interface CustomShapePath {
    String asPathString();

    Path getPath();
}
