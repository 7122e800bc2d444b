package com.adcolony.sdk;

/**
 * R8-merged holder of two values: an APK's ZipFile (b) and a library's ZipEntry (c); in mode 2 the
 * application context (b) and a cache of resolved intents (c); otherwise an owner in c.
 */
public final class q3_2 {
    public final int mode;
    public Object b;
    public Object c;

    public q3_2(int mode) {
        this.mode = mode;
    }

    public q3_2(Object b, Object c) {
        this.mode = 0;
        this.b = b;
        this.c = c;
    }
}
