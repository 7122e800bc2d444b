package scheme;

import com.adcolony.sdk.m2_2;

/**
 * The ways a seed colour is spread over the five tonal palettes of a colour scheme. Each palette
 * is a tonal spec (m2_2 mode 12): a hue rotation from the seed, a least chroma, and the share of
 * the seed's own chroma that it keeps.
 */
public enum Style {
    TONAL_SPOT(new CoreSpec(spec(0f, 36f, 0f), spec(0f, 16f, 0f), spec(60f, 24f, 0f),
            spec(0f, 6f, 0f), spec(0f, 8f, 0f))),
    VIBRANT(new CoreSpec(spec(0f, 48f, 0f), spec(15f, 24f, 0f), spec(30f, 32f, 0f),
            spec(0f, 10f, 0f), spec(0f, 12f, 0f))),
    CONTENT(new CoreSpec(spec(0f, 0f, 1f), spec(0f, 0f, 0.33f), spec(60f, 0f, 0.66f),
            spec(0f, 0f, 1f / 12f), spec(0f, 0f, 1f / 6f)));

    public final CoreSpec coreSpec;

    Style(CoreSpec coreSpec) {
        this.coreSpec = coreSpec;
    }

    private static m2_2 spec(float hueRotation, float chroma, float seedChromaShare) {
        return new m2_2(12, new float[]{hueRotation, chroma, seedChromaShare}, null);
    }

    /** The tonal specs of the three accent and the two neutral palettes. */
    public static final class CoreSpec {
        public final m2_2 accent1;
        public final m2_2 accent2;
        public final m2_2 accent3;
        public final m2_2 neutral1;
        public final m2_2 neutral2;

        CoreSpec(m2_2 accent1, m2_2 accent2, m2_2 accent3, m2_2 neutral1, m2_2 neutral2) {
            this.accent1 = accent1;
            this.accent2 = accent2;
            this.accent3 = accent3;
            this.neutral1 = neutral1;
            this.neutral2 = neutral2;
        }
    }
}
