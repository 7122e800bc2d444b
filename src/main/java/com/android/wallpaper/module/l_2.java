package com.android.wallpaper.module;

/**
 * R8-merged pair holder: the owner (a) and the context (b) that an asynchronous request reports
 * back to.
 */
public final class l_2 {
    public final Object a;
    public final Object b;

    public l_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
