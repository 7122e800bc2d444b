/*
 * Builds the feedback screen from several parts: a chat list over feedbackList, a message box that
 * restores the draft saved under content_cache, a kind radio group and a send button. onCreate
 * fills the static serverUrl and uid that buildPayload and submitPayload read later. It also
 * registers a receiver for the feedback action, binds GetFeedBackService and starts
 * SaveChatThread. send() queues the message and locks the UI, then hands off to BackgroundTask
 * mode 1. post() is the HTTP helper this screen shares with the service.
 */
package com.example.feedback_client;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.wallpaper.module.EventLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.chat.FeedbackEntry;
import app.feedback.BackgroundTask;
import app.feedback.CharCountWatcher;
import app.feedback.EmptyServiceConnection;
import app.feedback.ItemListAdapter;
import app.feedback.SaveAndResetChatTask;
import app.feedback.SaveChatThread;
import app.feedback.MarkRepliesSeenListener;
import app.store.MultiActionReceiver;
import app.store.MultiHostHandler;
import launcher.d3d.droid13.launcher.R;

/**
 * The feedback screen: the chat with the support team (kept in CHATDATA.txt), and a message of at
 * most 1000 characters with its kind, sent to the feedback server that the preference
 * pref_feedback_server names. Replies come through GetFeedBackService while the screen is open.
 */
public class MainActivity extends AppCompatActivity {
    public static final String PRODUCT_NAME = "launcher";
    public static final String KEY_SERVER = "pref_feedback_server";
    /**
     * Static and filled only in onCreate, so both fields are null until the screen has been
     * created once. While serverUrl is null or empty, submitPayload returns false.
     */
    public static String serverUrl;
    public static String uid;

    /**
     * Each accepted send() adds one entry here; buildPayload wraps every queued entry, in order,
     * under data.
     */
    public final List<JSONObject> pendingItems = new ArrayList<>();
    public final ArrayList<FeedbackEntry> feedbackList = new ArrayList<>();
    public Handler handler;
    public ItemListAdapter adapter;
    public TextView charCounter;
    /**
     * The counter's text colour as inflated, recorded before any text watcher runs.
     */
    public int counterColor;
    public EditText inputEdit;
    public View submitButton;
    public View submitIcon;
    public TextView submitText;
    public View loadingView;
    public RadioGroup typeGroup;
    public ProgressDialog progressDialog;
    public SharedPreferences.Editor editor;
    public String content;
    public FeedbackEntry currentEntry;
    public String historyJson;
    public JSONObject chatJson;
    private MultiActionReceiver receiver;
    private final EmptyServiceConnection connection = new EmptyServiceConnection();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Defaults to null here; the FAQ screen falls back to "" instead.
        serverUrl = PreferenceManager.getDefaultSharedPreferences(this).getString(KEY_SERVER, null);
        uid = EventLogger.getUid(this);
        SharedPreferences cache = getSharedPreferences("cache", 0);
        editor = cache.edit();
        handler = new MultiHostHandler(this, 2);
        adapter = new ItemListAdapter(0);
        adapter.context = this;
        adapter.inflater = LayoutInflater.from(this);
        adapter.items = feedbackList;
        ListView list = findViewById(R.id.feedback_list);
        list.setAdapter(adapter);
        list.setOnTouchListener(new MarkRepliesSeenListener(this));
        typeGroup = findViewById(R.id.feedback_type_group);
        charCounter = findViewById(R.id.feedback_char_counter);
        counterColor = charCounter.getCurrentTextColor();
        inputEdit = findViewById(R.id.feedback_input);
        inputEdit.addTextChangedListener(new CharCountWatcher(this));
        // Set after the watcher is attached, so the restored draft passes through CharCountWatcher
        // like typed text.
        inputEdit.setText(cache.getString("content_cache", ""));
        submitButton = findViewById(R.id.feedback_send);
        submitIcon = findViewById(R.id.feedback_send_icon);
        submitText = findViewById(R.id.feedback_send_text);
        loadingView = findViewById(R.id.feedback_sending);
        submitButton.setOnClickListener(v -> send());
        findViewById(R.id.feedback_faq).setOnClickListener(v -> startActivity(new Intent(this, FeedbackFAQActivity.class)));
        receiver = new MultiActionReceiver(this, 2);
        IntentFilter filter = new IntentFilter(GetFeedBackService.ACTION_FEEDBACK);
        // From API 33 a receiver registered at runtime must state whether it is exported.
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // BIND_AUTO_CREATE creates the service when needed. Its onBind sets running and starts
        // AutoSaveThread.
        bindService(new Intent(this, GetFeedBackService.class), connection, Context.BIND_AUTO_CREATE);
        new SaveChatThread(this).start();
    }

    /**
     * Sends the typed message with its kind; the handler hears 100 when the server took it, else
     * 200.
     */
    public void send() {
        content = inputEdit.getText().toString().trim();
        // The text is checked after trimming. All spaces becomes empty, and 1001 characters is
        // over the limit; both return without touching the UI or the queue.
        if (content.isEmpty() || content.length() > 1000) {
            return;
        }
        int checked = typeGroup.getCheckedRadioButtonId();
        // With no radio button checked, the id is -1 and the kind is sent as an empty string.
        String kind = checked == -1 ? "" : ((RadioButton) findViewById(checked)).getText().toString();
        try {
            // The time is formatted in the device's default time zone as year-month-day and
            // hour:minute:second, with a 24-hour clock.
            pendingItems.add(new JSONObject().put("kind", kind).put("content", content)
                    .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        } catch (JSONException e) {
            // If building the JSON fails, nothing is queued and the button stays usable.
            return;
        }
        // The button is disabled and a non-cancelable dialog is shown before the task starts, so a
        // second tap cannot queue another message while one is being sent.
        submitButton.setClickable(false);
        submitIcon.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        progressDialog = ProgressDialog.show(this, null, getString(R.string.feedback_sending), true, false);
        new BackgroundTask(this, 1).start();
    }

    /** The messages as the feedback server takes them. */
    public static Object buildPayload(List<JSONObject> items) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject item : items) {
            data.put(item);
        }
        // org.json drops a key whose value is null, so the uid key is left out if onCreate has not
        // set uid.
        return new JSONObject().put("uid", uid).put("product_name", PRODUCT_NAME).put("data", data);
    }

    /** Whether the feedback server took the payload. */
    public static boolean submitPayload(Object payload) throws IOException, JSONException {
        if (serverUrl == null || serverUrl.isEmpty()) {
            return false;
        }
        String reply = post(serverUrl + "feedback/submit", payload.toString());
        // Succeeds only if the reply is JSON whose code is 0. A missing code reads as -1, giving
        // false, and a non-JSON reply throws JSONException to the caller.
        return reply != null && new JSONObject(reply).optInt("code", -1) == 0;
    }

    /** Posts the JSON body; the reply's body, or null when the server did not answer 200. */
    public static String post(String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading may each take up to 10 seconds before an IOException.
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        try {
            // The stream is closed before getResponseCode(), which completes the request and waits
            // for the status.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, such as 404 or 500, gives null, which both callers treat
            // as no answer.
            if (c.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            // In finally, so the connection is released on the null path, on success and when an
            // exception is thrown.
            c.disconnect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // chatJson is set before the thread starts, so SaveAndResetChatTask can read it from the
        // activity.
        chatJson = EventLogger.buildChatJson(feedbackList);
        new Thread(new SaveAndResetChatTask(this)).start();
    }

    @Override
    protected void onDestroy() {
        // Unbinding runs the service's onUnbind, which clears its running flag.
        unregisterReceiver(receiver);
        unbindService(connection);
        super.onDestroy();
    }
}
