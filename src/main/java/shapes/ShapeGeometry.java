package shapes;

import android.graphics.Path;

/**
 * The outline of a shape in a 100 x 100 box.
 */
public final class ShapeGeometry {
    private final Path path;

    public ShapeGeometry(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }
}
