package com.adcolony.sdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The SDK's utilities: its thread pool, the main thread, view positions and ids. Only the
 * members that the app's files use are here; the SDK is never configured in this build, so no ad
 * is loaded and no message reaches a controller.
 */
public class l5_2 {
    public static final ThreadPoolExecutor a = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static int b(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    public static int k(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    public static String d() {
        return UUID.randomUUID().toString();
    }

    public static boolean i(Intent intent, boolean chooser) {
        return false;
    }

    public static void g(Runnable task, long delay) {
        MAIN.postDelayed(task, delay);
    }

    public static boolean p(Runnable task) {
        return MAIN.post(task);
    }

    /** Whether the text is null or empty. */
    public static boolean w(String text) {
        return text == null || text.isEmpty();
    }

    public static int y() {
        return 0;
    }

    public static int u(int orientation) {
        return orientation;
    }
}
