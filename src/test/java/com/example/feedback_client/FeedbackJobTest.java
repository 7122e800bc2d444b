/*
 * Drives the feedback MainActivity against a local FeedbackServer. The input's character counter
 * and its colour are checked for an over-long message and a short one. The short message is
 * submitted and must appear both on the server under MainActivity.uid and in the activity's list.
 * After pause and stop, the test waits for CHATDATA.txt to hold the message. A second activity
 * must then show it again from the saved history.
 */
package com.example.feedback_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import app.util.SdkUtils;
import servers.FeedbackServer;

/** Write a message (1000-character counter), send it to the feedback server, see it in the history. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    /** Runs the main looper until the condition holds (the screen's work runs on threads). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds of a 25 ms sleep plus a main-looper idle, about five seconds, before
        // the final assert fails the test.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    @Test
    public void writeSendAndSeeInHistory() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID is set before the activity is created.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        try (FeedbackServer server = new FeedbackServer(new File("stubs/servers/www"))) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(MainActivity.KEY_SERVER, server.url()).commit();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();

            // A char array of 1001 NULs with each one replaced by 'a' goes one past the 1000
            // limit, so the counter reads 1001 / 1000 in red.
            activity.inputEdit.setText(new String(new char[1001]).replace('\0', 'a'));
            assertEquals("1001 / 1000", activity.charCounter.getText().toString());
            assertEquals(Color.RED, activity.charCounter.getCurrentTextColor());
            // This message has 25 characters, well inside the limit.
            activity.inputEdit.setText("The dock icons look great");
            assertEquals("25 / 1000", activity.charCounter.getText().toString());

            activity.submitButton.performClick();
            await(() -> !activity.feedbackList.isEmpty());
            assertEquals("The dock icons look great",
                    server.messages.get(MainActivity.uid).get(0).getString("content"));
            assertEquals("The dock icons look great", activity.feedbackList.get(0).content);
            // A successful send must also clear the input box.
            assertEquals("", activity.inputEdit.getText().toString());

            // The history file is awaited after pause and stop, and the activity is destroyed only
            // once the file holds the message.
            controller.pause().stop();
            File chat = new File(SdkUtils.getFeedbackFilePath(activity, MainActivity.PRODUCT_NAME), "CHATDATA.txt");
            await(() -> chat.exists() && new String(Files.readAllBytes(chat.toPath())).contains("The dock icons look great"));
            controller.destroy();

            // A newly built activity must show the message again, read back from the saved
            // history.
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(() -> !again.feedbackList.isEmpty());
            assertEquals("The dock icons look great", again.feedbackList.get(0).content);
        }
    }
}
