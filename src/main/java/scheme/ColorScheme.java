package scheme;

import java.util.List;

import monet.Cam;

/**
 * The five tonal palettes (12 shades each, lightest first) that a seed colour gives in a style.
 * A seed that is transparent black, or too grey for any style but CONTENT, is replaced by blue.
 */
public final class ColorScheme {
    public static final int FALLBACK_SEED = -14979341;

    public final int seed;
    public final boolean darkTheme;
    public final Style style;
    public final List<Integer> accent1;
    public final List<Integer> accent2;
    public final List<Integer> accent3;
    public final List<Integer> neutral1;
    public final List<Integer> neutral2;

    public ColorScheme(int seed, boolean darkTheme, Style style) {
        Cam cam = Cam.fromInt(seed);
        if (seed == 0 || (style != Style.CONTENT && cam.chroma < 5.0f)) {
            cam = Cam.fromInt(FALLBACK_SEED);
        }
        this.seed = cam.argb;
        this.darkTheme = darkTheme;
        this.style = style;
        Style.CoreSpec spec = style.coreSpec;
        accent1 = spec.accent1.o(cam);
        accent2 = spec.accent2.o(cam);
        accent3 = spec.accent3.o(cam);
        neutral1 = spec.neutral1.o(cam);
        neutral2 = spec.neutral2.o(cam);
    }
}
