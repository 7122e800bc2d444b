package com.adcolony.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Display;

import com.google.android.material.color.utilities.TonalPalette;

import com.android.wallpaper.module.DestinationListener;
import com.android.wallpaper.module.PopupCloseListener;

import app.settings.PatternListener;

import image.BitmapReceiver;
import monet.Cam;
import providers.PreviewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * R8-merged class. Mode 2 is the picker's cache holder of the application context; mode 3 is the
 * client of the launcher's customization provider (c its ProviderInfo, null when not installed),
 * whose n(path) gives the Uri of one setting; mode 12 is a tonal spec of a colour scheme; the
 * shared instance of j() measures displays. Mode 1 receives a wallpaper region cropped for a (the
 * listener) at rect b. Mode 5 hands the destination that the user chose to the screen that asked
 * (c), with the setter in b. Mode 8 is the kid zone's unlock dialog (b): the right pattern closes it
 * and hands on to the listener a, a wrong one tells a and leaves the dialog open for another try.
 */
public final class m2_2 implements BitmapReceiver, DestinationListener, PatternListener {
    private static final int[] TONES = {99, 95, 90, 80, 70, 60, 50, 40, 30, 20, 10, 0};
    private static m2_2 sDisplays;

    public final int mode;
    public Object a;
    public Object b;
    public Object c;

    public m2_2(Context context, int mode) {
        this.mode = mode;
        this.a = context;
        if (mode == 3) {
            this.b = new PreviewProvider(context);
            this.c = ((PreviewProvider) b).providerInfo;
        }
    }

    public m2_2(Object a, Object b, int mode, boolean flag) {
        this.mode = mode;
        this.a = a;
        this.b = b;
    }

    public m2_2(int mode, Object c, Object b) {
        this.mode = mode;
        this.c = c;
        this.b = b;
    }

    private m2_2(int mode) {
        this.mode = mode;
    }

    public static synchronized m2_2 j() {
        if (sDisplays == null) {
            sDisplays = new m2_2(0);
        }
        return sDisplays;
    }

    /** The display's real size in pixels. */
    public Point m(Display display) {
        Point point = new Point();
        display.getRealSize(point);
        return point;
    }

    /**
     * Mode 12, a tonal spec (c = {hue rotation, least chroma, share of the seed's chroma}): the
     * shades of the palette that it makes from the seed, at the tones of TONES.
     */
    public List<Integer> o(Cam seed) {
        float[] spec = (float[]) c;
        TonalPalette palette = TonalPalette.fromHueAndChroma((seed.hue + spec[0]) % 360f,
                Math.max(spec[1], seed.chroma * spec[2]));
        List<Integer> shades = new ArrayList<>();
        for (int tone : TONES) {
            shades.add(palette.tone(tone));
        }
        return shades;
    }

    public Uri n(String path) {
        return ((PreviewProvider) b).getUri(path);
    }

    @Override
    public void onBitmapDecoded(Bitmap bitmap) {
        switch (mode) {
            case 1:
                ((PopupCloseListener) a).onCropped(bitmap, (Rect) b);
                return;
            default:
                throw new IllegalArgumentException("m2_2 mode " + mode);
        }
    }

    @Override
    public void onDestinationSelected(int destination) {
        switch (mode) {
            case 5:
                ((DestinationListener) c).onDestinationSelected(destination);
                return;
            default:
                throw new IllegalArgumentException("m2_2 mode " + mode);
        }
    }

    @Override
    public void onPatternComplete() {
        switch (mode) {
            case 8:
                ((DialogInterface) b).dismiss();
                ((PatternListener) a).onPatternComplete();
                return;
            default:
                throw new IllegalArgumentException("m2_2 mode " + mode);
        }
    }

    @Override
    public void onPatternCancel() {
        switch (mode) {
            case 8:
                ((PatternListener) a).onPatternCancel();
                return;
            default:
                throw new IllegalArgumentException("m2_2 mode " + mode);
        }
    }
}
