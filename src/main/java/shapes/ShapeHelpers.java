/*
 * Gives each thread its own scratch objects for outline tracing, created on first use and then
 * reused, so tracing neither allocates on every call nor shares buffers between threads. Also
 * holds two shape paths and simple comparisons of shape types and L*a*b* colours.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Buffers that the outline tracing reuses on each thread, and shape and colour comparisons.
 */
public final class ShapeHelpers {
    /**
     * Repeated obtain calls on one thread return the same object, so a caller gets whatever state
     * the previous use left behind.
     */
    public static final class Pool<T> {
        private final ThreadLocal<T> local;

        Pool(java.util.function.Supplier<T> factory) {
            local = ThreadLocal.withInitial(factory);
        }

        public T obtain() {
            return local.get();
        }
    }

    public static final ThreadLocal<double[]> labBufferA = ThreadLocal.withInitial(() -> new double[3]);
    public static final ThreadLocal<double[]> labBufferB = ThreadLocal.withInitial(() -> new double[3]);
    public static final ThreadLocal<Matrix> matrixPool = ThreadLocal.withInitial(Matrix::new);
    /**
     * Unlike the per-thread buffers, this one pair of paths is shared by every thread.
     */
    public static final ShapeGeometry[] shapePaths = {new ShapeGeometry(new Path()), new ShapeGeometry(new Path())};
    public static final Pool<Paint> paintPool = new Pool<>(() -> new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    public static final Pool<Canvas> canvasPool = new Pool<>(Canvas::new);

    public static boolean isSameShape(ShapeType a, ShapeType b) {
        return a == b;
    }

    /** The distance of two L*a*b* colours (CIE 1976). */
    public static double colorDistance(double[] a, double[] b) {
        // Example: (50, 0, 0) and (53, 4, 0) give differences 3, 4 and 0, so the distance is
        // sqrt(9 + 16) = 5.
        double dl = a[0] - b[0];
        double da = a[1] - b[1];
        double db = a[2] - b[2];
        return Math.sqrt(dl * dl + da * da + db * db);
    }
}
