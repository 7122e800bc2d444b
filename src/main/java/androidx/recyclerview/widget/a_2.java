package androidx.recyclerview.widget;

import java.util.Objects;

/**
 * R8-merged static helpers of the app.
 */
public final class a_2 {
    /** The width left after n markers of radius r, each taking k radii. */
    public static float w(int n, float r, float k, int width) {
        return width - n * r * k;
    }

    /** Checks that the value is present. */
    public static Object p(Object value) {
        return Objects.requireNonNull(value);
    }

    /** The name of a shape type, as keys of shapes use it. */
    public static String z(int type) {
        return String.valueOf(type);
    }
}
