package monet;

/** Colour arithmetic on ARGB ints. */
public final class ColorMath {

    private ColorMath() {
    }

    public static int setAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
