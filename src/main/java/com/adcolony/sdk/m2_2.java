package com.adcolony.sdk;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;

import providers.PreviewProvider;

/**
 * R8-merged class. Mode 2 is the picker's cache holder of the application context; mode 3 is the
 * client of the launcher's customization provider, whose n(path) gives the Uri of one setting; the
 * shared instance of j() measures displays.
 */
public final class m2_2 {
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
        }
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

    public Uri n(String path) {
        return ((PreviewProvider) b).getUri(path);
    }
}
