package com.example.feedback_client;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.android.wallpaper.module.EventLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.chat.FeedbackEntry;
import app.feedback.AutoSaveThread;
import app.feedback.BackgroundTask;
import app.store.UiMessageHandler;

/**
 * Fetches the support team's replies from the feedback server. Bound by the feedback screen, it
 * asks every intervalMillis and hands the replies to the screen (kind 2); started, it asks once,
 * adds the replies to CHATDATA.txt and stops (kind 1).
 */
public class GetFeedBackService extends Service {
    public static final String ACTION_FEEDBACK = "launcher.d3d.droid13.launcher.action.FEEDBACK";
    public volatile boolean running;
    public SharedPreferences cachePrefs;
    public JSONObject requestJson = new JSONObject();
    public long intervalMillis = 60000L;
    public Handler handler;
    public String feedbackData;
    public String chatDataText;
    public final ArrayList<FeedbackEntry> chatList = new ArrayList<>();
    public JSONObject chatJson;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new UiMessageHandler(this, 1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        running = true;
        new AutoSaveThread(this).start();
        return new Binder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        running = false;
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        cachePrefs = getSharedPreferences("cache", 0);
        try {
            requestJson.put("uid", EventLogger.getUid(this));
            requestJson.put("product_name", MainActivity.PRODUCT_NAME);
            requestJson.put("time", cachePrefs.getLong("time", 0L));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new BackgroundTask(this, 0).start();
        return START_NOT_STICKY;
    }

    /**
     * Asks the server for the replies newer than the request's time; the handler then hears the
     * kind, with the replies (or "" for none) in feedbackData.
     */
    public void send(int kind, String json) {
        String server = PreferenceManager.getDefaultSharedPreferences(this).getString(MainActivity.KEY_SERVER, null);
        String data = "";
        if (server != null && !server.isEmpty()) {
            try {
                String reply = MainActivity.post(server + "feedback/replies", json);
                JSONArray replies = reply == null ? null : new JSONObject(reply).optJSONArray("data");
                if (replies != null && replies.length() > 0) {
                    data = reply;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        feedbackData = data;
        handler.sendEmptyMessage(kind);
    }
}
