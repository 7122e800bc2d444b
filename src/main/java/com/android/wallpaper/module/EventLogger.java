package com.android.wallpaper.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Collection;

import launcher.d3d.droid13.launcher.R;

/**
 * Static helpers shared by the picker, the stores and the feedback screens: the screen size,
 * the dialog theme, collection checks and event logging.
 */
public final class EventLogger {
    private static final String TAG = "EventLogger";

    public static int screenWidth;
    public static int screenHeight;
    /** The screen's pixel count; below one million, large images are subsampled on decode. */
    public static int pixelLimit;
    public static float density;
    public static Context context;

    static {
        setScreenSize(Resources.getSystem().getDisplayMetrics());
    }

    private EventLogger() {
    }

    private static void setScreenSize(DisplayMetrics metrics) {
        if (metrics.widthPixels <= 0 || metrics.heightPixels <= 0) {
            return;
        }
        screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        pixelLimit = screenWidth * screenHeight;
        density = metrics.density;
        x_2.m = screenWidth;
        x_2.l = screenHeight;
        x_2.k = density;
    }

    public static void initScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        setScreenSize(metrics);
    }

    public static void initialize(Activity activity) {
        initScreenSize(activity);
    }

    /** Drops the static reference to an activity that is being destroyed. */
    public static void release(Activity activity) {
        if (context == activity) {
            context = null;
        }
        if (x_2.b == activity) {
            x_2.b = null;
        }
    }

    public static int getDialogTheme(Context context) {
        return R.style.MaterialAlertDialog_Rounded;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isListEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static void logEvent(Context context, String key, String value) {
        Log.i(TAG, key + ": " + value);
    }

    public static void recordEvent(Context context, String key) {
        Log.i(TAG, key);
    }

    public static String getUid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static final com.adcolony.sdk.v2_2 session = new com.adcolony.sdk.v2_2();

    /** The ad SDK's controller (a stand-in, see stubs/adcolony). */
    public static com.adcolony.sdk.v2_2 getSession() {
        return session;
    }

    public static com.adcolony.sdk.v2_2 getInstance() {
        return session;
    }

    public static void sendFeedback(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.example.feedback_client.MainActivity"));
    }
}
