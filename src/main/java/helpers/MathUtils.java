package helpers;

public final class MathUtils {
    /** The value kept within 0 and max. */
    public static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }

    public static int round(float value) {
        return Math.round(value);
    }
}
