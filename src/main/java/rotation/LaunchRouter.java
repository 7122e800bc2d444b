package rotation;

import android.content.Context;
import android.content.Intent;

import com.android.wallpaper.model.WallpaperInfo;

/**
 * R8-merged router of the picker's launches. Mode 4 holds the picker's flags: whether the full
 * picker replaces the settings entry, and the settings intent it then opens. The other modes build
 * the intent that previews a wallpaper.
 */
public final class LaunchRouter {
    public static final String EXTRA_WALLPAPER_INFO = "com.android.wallpaper.picker.wallpaper_info";
    public static final String EXTRA_VIEW_AS_HOME = "com.android.wallpaper.picker.view_as_home";

    public final int mode;

    public LaunchRouter(int mode) {
        this.mode = mode;
    }

    /** The picker here is the launcher's own and is not reached through the system settings. */
    public boolean isFullPickerEnabled(Context context) {
        return false;
    }

    /** The system's wallpaper settings, carrying the extras of intent. */
    public Intent createSettingsIntent(Intent intent) {
        Intent settings = new Intent("android.settings.WALLPAPER_SETTINGS");
        if (intent != null && intent.getExtras() != null) {
            settings.putExtras(intent.getExtras());
        }
        return settings;
    }

    public Intent newIntent(Context context, WallpaperInfo wallpaper) {
        return previewIntent(context, wallpaper, true);
    }

    public static Intent previewIntent(Context context, WallpaperInfo wallpaper, boolean viewAsHome) {
        return new Intent().setClassName(context, "com.android.wallpaper.picker.PreviewActivity")
                .putExtra(EXTRA_WALLPAPER_INFO, wallpaper)
                .putExtra(EXTRA_VIEW_AS_HOME, viewAsHome);
    }
}
