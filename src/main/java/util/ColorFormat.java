package util;

/** Formats colours as the overlay settings store them. */
public final class ColorFormat {

    private ColorFormat() {
    }

    /** The colour as eight upper-case hex digits, alpha first, for example FF1B6EF3. */
    public static String toColorString(int color) {
        return String.format("%08X", color);
    }
}
