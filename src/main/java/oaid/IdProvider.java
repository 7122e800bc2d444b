/*
 * Keeps process-wide state for reading the OAID. getInstance sets the application context, a
 * main-thread handler and the support flag once, and queryId reads the id from a content provider
 * into the static oaid. getInstance must run first, because queryId does nothing while context is
 * null.
 */
package oaid;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Reads the advertising id (OAID) from the device's identifier provider, where the system
 * property persist.sys.identifierid.supported says that there is one.
 */
public final class IdProvider {
    public static Context context;
    public static Handler handler;
    public static boolean isSupported;
    public static String oaid;
    public static ContentObserver observer;
    private static IdProvider instance;

    public static synchronized IdProvider getInstance(Context ctx) {
        if (instance == null) {
            instance = new IdProvider();
            context = ctx.getApplicationContext();
            handler = new Handler(Looper.getMainLooper());
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                // The system property is read by reflection, and a missing property defaults to
                // "0". Only the value "1" counts as supported.
                isSupported = "1".equals(c.getMethod("get", String.class, String.class)
                        .invoke(null, "persist.sys.identifierid.supported", "0"));
            } catch (Exception e) {
                // Any reflection failure, such as the hidden class being absent, leaves the
                // feature marked unsupported.
                isSupported = false;
            }
        }
        return instance;
    }

    /** Type 0 is the OAID; its value is kept in oaid. */
    public static void queryId(int type, String appId) {
        // Only type 0 is handled. Other types, and calls made before getInstance, return without
        // touching oaid.
        if (type != 0 || context == null) {
            return;
        }
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        // try-with-resources closes the cursor. A null cursor or an empty result leaves oaid as it
        // was, and any exception is swallowed.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception ignored) {
        }
    }
}
