/*
 * Deferred callback task whose constructor fixes which branch run takes. The no-argument form
 * expects the caller to fill target, key and payload before running it: run reads a string from
 * the Bundle payload and passes it to a StoreTabHolder. The other form copies the callbacks
 * registered under key on the reader and hands each one the same listener wrapper.
 */
package app.launcher.apps;

import android.os.Bundle;

import app.dispatch.AdListenerCallback;
import com.adcolony.sdk.d2_2;
import com.adcolony.sdk.i2_2;
import com.adcolony.sdk.u1_2;
import com.android.wallpaper.module.EventLogger;

import java.io.IOException;
import java.util.ArrayList;

public final class CallbackTask implements Runnable {
    public final int kind;
    public Object target;
    public String key;
    public Object payload;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Handle the callback asynchronously
                String parameter = null;
                try {
                    // A null Bundle is replaced with an empty one. If the lookup throws
                    // IOException, parameter stays null and back receives null.
                    if (((Bundle) payload) == null) {
                        payload = new Bundle();
                    }
                    parameter = EventLogger.getBundleString(((Bundle) payload), key);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((Bundle) payload).toString();
                // A null target means no one is told.
                StoreTabHolder model = (StoreTabHolder) target;
                if (model != null) model.back(parameter);
                break;
            }
            default: {
                d2_2 reader = (d2_2) target;
                String _s = key;
                u1_2 _b = (u1_2) payload;

                // Run the async callback
                ArrayList<i2_2> callbacks;
                // Copying under the lock lets callbacks run without holding it, and changes made
                // to the registry during the loop cannot disturb it. If no list is registered for
                // the key, run ends with nothing called.
                synchronized(reader.c) {
                    ArrayList<i2_2> callbacks2 = (ArrayList<i2_2>) reader.c.get(_s);
                    if (callbacks2 == null) return;
                    callbacks = new ArrayList<>(callbacks2);
                }
                // A single wrapper around the payload is shared by every callback.
                AdListenerCallback l = new AdListenerCallback(_b);
                for (i2_2 callback : callbacks) {
                    try {
                        callback.a(l);
                    } catch (RuntimeException exception) {
                        // Report the exception
                        String exMsg = "";
                        exMsg += exception.toString();
                        EventLogger.getInstance().n().i(true, exMsg, 0, 0);

                        exception.printStackTrace();
                        // A failing callback is reported and the loop goes on, so later
                        // callbacks in the copy are still called.
                        continue;
                    }
                }
                break;
            }
        }

    }

    /**
     * This constructor sets kind 1; any kind other than 0 takes the fan-out branch.
     */
    public CallbackTask(d2_2 reader, String _s, u1_2 _b) {
        this.kind = 1;
        target = reader;
        key = _s;
        payload = _b;
    }

    public CallbackTask() {
        this.kind = 0;
    }
}
