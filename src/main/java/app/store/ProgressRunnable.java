package app.store;

import android.view.View;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.welrovan.theme.store.WallpaperSetActivity;

/**
 * Applies an int value on whatever thread runs it. Kind 0 sets the wallpaper activity's progress
 * bar; any other kind sets the state of a SideSheetBehavior.
 */
public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final Object holder;
    public final int value;
    public ProgressRunnable(int value, int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                WallpaperSetActivity activity = ((WallpaperSetCallback)this.holder).activity;
                activity.progressBar.setProgress(this.value);
                // Only exactly 100 hides the bar. Values above 100 leave it visible.
                if (this.value == 100) {
                    activity.progressBar.setVisibility(View.GONE);
                }
                break;
            default:
                ((SideSheetBehavior) this.holder).setState(this.value);
        }
    }
}
