/*
 * Forwards each progress value to the wallpaper screen by posting a ProgressRunnable, built from
 * the value, 0 and this callback, onto the activity's UI thread.
 */
package app.store;

import com.welrovan.theme.store.WallpaperSetActivity;

import progress.ProgressCallback;

public final class WallpaperSetCallback implements ProgressCallback {
    public final WallpaperSetActivity activity;

    public WallpaperSetCallback(WallpaperSetActivity wallpaperSetActivity) {
        this.activity = wallpaperSetActivity;
    }

    @Override
    public final void onValueChanged(int i) {
        WallpaperSetActivity host = activity;
        host.runOnUiThread(new ProgressRunnable(i, 0, this));
    }
}
