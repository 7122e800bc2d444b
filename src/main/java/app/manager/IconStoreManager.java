/*
 * Lazily creates one IconStoreManager per process, holding an IconStoreConfig built from the
 * application context, and returns that same instance on every later call.
 */
package app.manager;

import android.content.Context;

import app.ui.common.AppCallback;

import iconpicker.IconStoreConfig;

import java.util.concurrent.Executors;

import launcher.d3d.droid13.launcher.R;

public class IconStoreManager implements AppCallback {
    public static IconStoreManager instance;
    public final IconStoreConfig loader;

    public boolean initialized = false;

    public IconStoreManager(IconStoreConfig loader) {
        this.loader = loader;
    }

    public static IconStoreManager getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the cached static instance does not hold on
            // to an activity or other short-lived context.
            Context appContext = context.getApplicationContext();
            appContext.getString(R.string.app_class_name);
            IconStoreConfig loader = new IconStoreConfig(appContext, 1);
            instance = new IconStoreManager(loader);
        }
        return instance;
    }

    static {
        Executors.newSingleThreadExecutor();
    }
}
