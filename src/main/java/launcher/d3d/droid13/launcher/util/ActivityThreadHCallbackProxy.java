/*
 * Hooks the ActivityThread's internal handler in this process, found by reflection, so that chosen
 * message codes clear the Themes caches before normal processing. tryHookActityThreadH reads the
 * handler's current callback, stores it in a new proxy and puts the proxy in its place.
 * handleMessage then hands each message on to the stored callback.
 */
package launcher.d3d.droid13.launcher.util;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityThreadHCallbackProxy implements Handler.Callback {
    public static void tryHookActityThreadH() {
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = cls.getMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, so the object passed to invoke is ignored.
            Object activityThread = currentActivityThread.invoke(cls);
            if (activityThread != null) {
                Field declaredField = activityThread.getClass().getDeclaredField("mH");
                declaredField.setAccessible(true);
                Handler handler = (Handler) declaredField.get(activityThread);
                if (handler != null) {
                    Field callbackField = Class.forName("android.os.Handler").getDeclaredField("mCallback");
                    callbackField.setAccessible(true);
                    callbackField.setAccessible(true);
                    // The callback that was already installed, possibly null, is kept so that
                    // messages still reach it after the swap.
                    Handler.Callback callback = (Handler.Callback) callbackField.get(handler);
                    ActivityThreadHCallbackProxy activityThreadHCallbackProxy = new ActivityThreadHCallbackProxy();
                    activityThreadHCallbackProxy.mRawCallback = callback;
                    // Calling the method again wraps the current proxy in a new one, so each
                    // message then passes through both.
                    callbackField.set(handler, activityThreadHCallbackProxy);
                }
            }
        } catch (Exception e) {
            // Any reflection failure lands here before the handler is changed, so the handler
            // stays as it was.
            e.getLocalizedMessage();
        }
    }

    private Handler.Callback mRawCallback;

    // Clears the theme caches for selected ActivityThread messages, then passes every message on.
    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        // The checks amount to one set of codes: 101 to 104, 115, 116, 137 and 159. For example,
        // 137 takes the else branch, 103 hits a switch case and 120 matches neither.
        if (what != 115 && what != 116 && what != 137 && what != 159) {
            switch (what) {
                case 101:
                case 102:
                case 103:
                case 104:
                    Themes.cleanAll();
                    break;
                default:
                    break;
            }
        } else {
            Themes.cleanAll();
        }
        Handler.Callback rawCallback = this.mRawCallback;
        if (rawCallback != null) {
            // The wrapped callback's return value is passed back, so that callback decides whether
            // the message counts as handled.
            return rawCallback.handleMessage(message);
        }
        // With no wrapped callback, returning false lets the Handler's own handleMessage run.
        return false;
    }
}
