package com.adcolony.sdk;

import android.util.Log;

import app.dispatch.AdListenerCallback;
import com.afollestad.materialdialogs.WhichButton;

import org.json.JSONException;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The SDK's log, its reply helper, and the index of a dialog button. Only the members that
 * the app's files use are here; the SDK is never configured in this build, so no ad is loaded and
 * no message reaches a controller.
 */
public class q_2 {
    /** The message pump; none runs here. */
    public Object e;

    /** Puts the flag into the reply and sends it back for the message. */
    public static void b(u1_2 reply, String key, boolean value, AdListenerCallback message, u1_2 params) {
        try {
            synchronized (reply.a) {
                reply.a.put(key, value);
            }
        } catch (JSONException ignored) {
        }
        message.createResponse(params).send();
    }

    public static void c(boolean error, String text, int level, int type) {
        if (error) {
            Log.e("AdColony", text);
        }
    }

    /** The index in the dialog's button row of the button with the given ordinal. */
    public static int d(int which) {
        return WhichButton.values()[which].getIndex();
    }

    public void i(boolean error, String text, int level, int type) {
        c(error, text, level, type);
    }
}
