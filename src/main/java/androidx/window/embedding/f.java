package androidx.window.embedding;

import android.content.Intent;

import app.picker.DetailsCallback;
import app.preview.WallpaperInfoPreference;

/**
 * Receives the intent that a wallpaper's action link resolved to (null when nothing handles it),
 * stores it with the description in the info sheet, and runs the sheet's bind.
 */
public final class f {
    public final DetailsCallback callback;
    public final CharSequence description;

    public f(DetailsCallback callback, CharSequence description) {
        this.callback = callback;
        this.description = description;
    }

    public void onIntentResolved(Intent intent) {
        WallpaperInfoPreference preference = (WallpaperInfoPreference) callback.owner;
        preference.contextDescription = description;
        preference.launchIntent = intent;
        Runnable runnable = (Runnable) callback.runnable;
        if (runnable != null) {
            runnable.run();
        }
    }
}
