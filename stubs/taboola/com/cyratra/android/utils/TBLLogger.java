package com.cyratra.android.utils;

import android.util.Log;

/**
 * Stand-in for the Taboola news SDK's logger (the SDK is not served by any registry).
 */
public final class TBLLogger {

    private TBLLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
