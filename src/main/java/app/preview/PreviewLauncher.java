package app.preview;

import android.app.Activity;

/** Opens wallpaper previews from an activity, with options shared by the preview cards. */
public final class PreviewLauncher {
    public final Activity activity;
    public final PreviewOptions options = new PreviewOptions();

    public PreviewLauncher(Activity activity) {
        this.activity = activity;
    }
}
