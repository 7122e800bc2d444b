/*
 * Builds an intent for a given wallpaper and reports whether that is possible in a context.
 */
package app.picker;

import android.content.Context;
import android.content.Intent;

import com.android.wallpaper.model.WallpaperInfo;

public interface IntentProvider {

    Intent createIntent(Context context, WallpaperInfo wallpaperInfo);

    boolean isAvailable(Context context);
}
