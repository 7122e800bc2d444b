package app.preview;

import com.android.wallpaper.picker.CustomizationPickerActivity;

/**
 * The picker's entry in the network monitor's listeners: a change of network status refreshes
 * this activity's sections (AppEventReceiver mode 3).
 */
public final class WallpaperItem {
    public final CustomizationPickerActivity activity;

    public WallpaperItem(CustomizationPickerActivity activity) {
        this.activity = activity;
    }
}
