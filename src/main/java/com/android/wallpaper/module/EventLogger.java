package com.android.wallpaper.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import app.chat.FeedbackEntry;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import launcher.d3d.droid13.launcher.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    private static WallpaperComponentModule componentModule;

    /** The picker's module, made on first use. */
    public static synchronized WallpaperComponentModule getComponentModule() {
        if (componentModule == null) {
            componentModule = new PickerComponentModule();
        }
        return componentModule;
    }

    private static final com.adcolony.sdk.v2_2 session = new com.adcolony.sdk.v2_2();

    /** The ad SDK's controller (a stand-in, see stubs/adcolony). */
    public static com.adcolony.sdk.v2_2 getSession() {
        return session;
    }

    public static com.adcolony.sdk.v2_2 getInstance() {
        return session;
    }

    /** Whether the ad SDK was handed a context; the stand-in never is. */
    public static boolean hasContext() {
        return false;
    }

    /** Whether the ad SDK's session runs; it never does in this build. */
    public static boolean isRunning() {
        return false;
    }

    /** Ends the ad SDK's session; the stand-in holds nothing to end. */
    public static void releaseSession() {
    }

    /** The string kept in the bundle under the key, or null. */
    public static String getBundleString(Bundle bundle, String key) throws IOException {
        return bundle.getString(key);
    }

    public static void sendFeedback(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.example.feedback_client.MainActivity"));
    }

    /**
     * The feedback chat as kept in CHATDATA.txt:
     * {"data":[{type, content, time, timestamp, is_self, selected}]}.
     */
    public static List<FeedbackEntry> parseChatData(String json) {
        ArrayList<FeedbackEntry> list = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(json).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                FeedbackEntry entry = new FeedbackEntry();
                entry.type = o.optInt("type");
                entry.content = o.optString("content");
                entry.time = o.optString("time");
                entry.timestamp = o.optLong("timestamp");
                entry.isSelf = o.optBoolean("is_self", entry.type == 0);
                entry.seen = o.optBoolean("selected", true);
                list.add(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** The replies that the feedback server sends, newest first; they are not seen yet. */
    public static List<FeedbackEntry> parseFeedbackEntries(String json) {
        List<FeedbackEntry> list = parseChatData(json);
        for (FeedbackEntry entry : list) {
            entry.type = 1;
            entry.isSelf = false;
            entry.seen = false;
        }
        return list;
    }

    public static JSONObject buildChatJson(List<FeedbackEntry> list) {
        JSONObject json = new JSONObject();
        JSONArray data = new JSONArray();
        try {
            for (FeedbackEntry entry : list) {
                data.put(new JSONObject().put("type", entry.type).put("content", entry.content)
                        .put("time", entry.time).put("timestamp", entry.timestamp)
                        .put("is_self", entry.isSelf).put("selected", entry.seen));
            }
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
