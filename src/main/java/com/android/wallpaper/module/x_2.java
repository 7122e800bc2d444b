package com.android.wallpaper.module;

import android.app.Activity;
import android.content.Context;

import java.util.Collection;

/**
 * R8-merged static helpers: the screen size in pixels (m width, l height) and density (k), set
 * with {@link EventLogger}'s; the dialog theme; collection checks; event reports.
 */
public final class x_2 {
    public static int m;
    public static int l;
    public static float k;
    public static Context b;
    public static boolean e_3;

    static {
        // Loads EventLogger, whose initializer fills m, l and k.
        EventLogger.isEmpty(null);
    }

    private static final x_2 sInstance = new x_2();

    private x_2() {
    }

    public static x_2 E() {
        return sInstance;
    }

    /** The licence binder of the picker's premium options. */
    public TargetView i(Context context) {
        return TargetView.getInstance(context);
    }

    /** The ad SDK's controller (a stand-in, see stubs/adcolony). */
    public static com.adcolony.sdk.v2_2 j() {
        return EventLogger.getSession();
    }

    /** Whether the ad SDK is configured; it never is in this build. */
    public static boolean k() {
        return false;
    }

    /** Runs after the ad SDK's sessions heard of a pause; the stand-in keeps nothing to update. */
    public static void w() {
    }

    public static void L(Activity activity) {
        EventLogger.initialize(activity);
    }

    public static void x(Activity activity) {
        EventLogger.release(activity);
    }

    public static int F(Context context) {
        return EventLogger.getDialogTheme(context);
    }

    public static boolean O(Collection<?> collection) {
        return EventLogger.isEmpty(collection);
    }

    public static boolean Q(Collection<?> collection) {
        return EventLogger.isNotEmpty(collection);
    }

    public static void X(Context context, String category, String event) {
        EventLogger.logEvent(context, category, event);
    }

    /**
     * The weather server's answer for a request (WidgetWeatherActivity.queryWeather), or null when
     * the city is unknown or the server cannot be reached.
     */
    public static com.weather.widget.WeatherInfo Y(String url) {
        return com.weather.widget.WeatherInfo.fromJson(
                com.welrovan.theme.store.config.ThemeConfigService.request(url));
    }
}
