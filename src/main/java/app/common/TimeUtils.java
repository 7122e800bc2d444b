package app.common;

import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

import app.launcher.apps.SafeHandler;

public final class TimeUtils {
    /**
     * On API 24 and 25 a toast whose window is gone throws from its own handler; the handler is
     * wrapped so that this is swallowed.
     */
    public static void patchToast(Toast toast) {
        try {
            Field tn = Toast.class.getDeclaredField("mTN");
            tn.setAccessible(true);
            Object tnObject = tn.get(toast);
            Field handler = tnObject.getClass().getDeclaredField("mHandler");
            handler.setAccessible(true);
            SafeHandler safe = new SafeHandler(0);
            safe.delegate = (Handler) handler.get(tnObject);
            handler.set(tnObject, safe);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
