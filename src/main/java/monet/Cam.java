package monet;

import com.google.android.material.color.utilities.Hct;

/** A colour's hue and chroma as the CAM16 model sees them. */
public final class Cam {
    public final float hue;
    public final float chroma;
    public final int argb;

    private Cam(Hct hct) {
        this.hue = (float) hct.getHue();
        this.chroma = (float) hct.getChroma();
        this.argb = hct.toInt();
    }

    public static Cam fromInt(int argb) {
        return new Cam(Hct.fromInt(argb));
    }
}
