package app.manager;

import android.content.Context;

import iconpicker.IconStoreConfig;

/**
 * The icon stroke store: loader writes the stroke to the launcher's customization provider;
 * while initialized (the picker's stroke row is shown) strokes go to the preview key.
 */
public final class AdManager {
    private static AdManager sInstance;

    public final IconStoreConfig loader;
    public boolean initialized;

    private AdManager(Context context) {
        this.loader = new IconStoreConfig(context, 1);
    }

    public static synchronized AdManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdManager(context.getApplicationContext());
        }
        return sInstance;
    }
}
