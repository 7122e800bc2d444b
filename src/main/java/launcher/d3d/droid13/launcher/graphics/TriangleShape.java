/*
 * Builds a triangular PathShape that fills an f by f2 box and points up or down. The same path is
 * kept so it can serve as the view outline for shadows.
 */
package launcher.d3d.droid13.launcher.graphics;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.drawable.shapes.PathShape;

import androidx.annotation.NonNull;

public class TriangleShape extends PathShape {
    private Path mTriangularPath;

    /**
     * With z true the base lies along y = f2 and the apex is at (f/2, 0), pointing up. Otherwise
     * the apex is at (f/2, f2), pointing down. For f = 20 and f2 = 10 pointing up, the corners are
     * (0,10), (20,10) and (10,0).
     */
    public static TriangleShape create(float f, float f2, boolean z) {
        Path path = new Path();
        if (z) {
            path.moveTo(0.0f, f2);
            path.lineTo(f, f2);
            path.lineTo(f / 2.0f, 0.0f);
        } else {
            path.moveTo(0.0f, 0.0f);
            path.lineTo(f / 2.0f, f2);
            path.lineTo(f, 0.0f);
        }
        path.close();
        TriangleShape triangleShape = new TriangleShape(path, f, f2);
        // Only create sets this field, so getOutline relies on instances built here.
        triangleShape.mTriangularPath = path;
        return triangleShape;
    }

    @Override
    public final void getOutline(@NonNull Outline outline) {
        // A triangle is always convex, so the path is accepted as a convex outline.
        outline.setConvexPath(mTriangularPath);
    }

    public TriangleShape(Path path, float f, float f2) {
        super(path, f, f2);
    }
}
