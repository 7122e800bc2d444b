package app.dispatch;

import android.graphics.Color;
import android.graphics.ColorSpace;
import android.os.Build;

import androidx.core.graphics.ColorUtils;

import java.util.HashMap;

/**
 * Serves several roles, chosen by constructor and mode:
 * a message of the ad SDK (id, params and type), which send() hands to the SDK's controller;
 * mode 5, the CIE L*a*b* colour space of the palette quantizers (colorToLab, distance and the
 * connector from L*a*b* back to sRGB); mode 6, the colour counts of a pixel array (quantize,
 * counts); mode 7, a pair (first, second).
 */
public final class AdListenerCallback {
    public final int mode;
    public int id;
    public Object params;
    public Object adId;
    public Object connector;
    public Object rgbToLab;
    public Object counts;
    public Object first;
    public Object second;

    public AdListenerCallback(int id, Object params, String type) {
        this.mode = 0;
        this.id = id;
        this.params = params;
        this.adId = type;
    }

    public AdListenerCallback(Object params) {
        this.mode = 0;
        this.params = params;
    }

    public AdListenerCallback(String type, int id) {
        this.mode = 0;
        this.id = id;
        this.adId = type;
    }

    public AdListenerCallback(int mode) {
        this.mode = mode;
        if (mode == 5 && Build.VERSION.SDK_INT >= 26) {
            this.rgbToLab = ColorSpace.connect(ColorSpace.get(ColorSpace.Named.SRGB), ColorSpace.get(ColorSpace.Named.CIE_LAB));
            this.connector = ColorSpace.connect(ColorSpace.get(ColorSpace.Named.CIE_LAB), ColorSpace.get(ColorSpace.Named.SRGB));
        }
    }

    public AdListenerCallback(int mode, boolean unused) {
        this.mode = mode;
    }

    /** A reply to this message: the same id and type with the given params. */
    public AdListenerCallback createResponse(Object response) {
        return new AdListenerCallback(id, response, (String) adId);
    }

    /** The ad SDK is not part of this build (see stubs/), so no controller takes the message. */
    public void send() {
    }

    public float[] colorToLab(int color) {
        if (rgbToLab != null) {
            return ((ColorSpace.Connector) rgbToLab).transform(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
        }
        double[] lab = new double[3];
        ColorUtils.colorToLAB(color, lab);
        return new float[]{(float) lab[0], (float) lab[1], (float) lab[2]};
    }

    /** The squared distance of two L*a*b* points. */
    public static float distance(float[] a, float[] b) {
        float dl = a[0] - b[0];
        float da = a[1] - b[1];
        float db = a[2] - b[2];
        return dl * dl + da * da + db * db;
    }

    /** Counts each colour of the pixels; the counts map colour to number of pixels. */
    public void quantize(int maxColors, int[] pixels) {
        HashMap<Integer, Integer> map = new HashMap<>();
        for (int pixel : pixels) {
            Integer n = map.get(pixel);
            map.put(pixel, n == null ? 1 : n + 1);
        }
        this.counts = map;
    }
}
