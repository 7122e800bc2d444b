/*
 * Loads an identifier provider class by name once, during class initialization, creates an
 * instance and keeps its getOAID method for later reflective calls. The other three getters are
 * only looked up, but a missing one still ends the attempt with a logged error.
 */
package app.identifier;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Looks up the identifier provider and its OAID getter via reflection.
 */
public abstract class IdentifierReader {




    public static final Class idProviderClass;

    public static final Object idProviderInstance;

    public static final Method getOaidMethod;



    static {
        Class idProvider = null;

        Object implInstance = null;

        Method oaidGetter = null;
        try {
            idProvider = Class.forName("com.android.id.impl.IdProviderImpl");
            implInstance = idProvider.newInstance();
            idProvider.getMethod("getUDID", Context.class);
            oaidGetter = idProvider.getMethod("getOAID", Context.class);
            idProvider.getMethod("getVAID", Context.class);
            idProvider.getMethod("getAAID", Context.class);

        } catch (Exception e) {

            Log.e("IdentifierManager", "reflect exception!", e);
        } finally {
            // Assigned in finally so each final field gets exactly one value on both paths. If
            // getVAID throws, getOaidMethod is still set; if newInstance throws, only
            // idProviderClass is.
            idProviderClass = idProvider;
            idProviderInstance = implInstance;

            getOaidMethod = oaidGetter;

        }
    }


}
