package app.holder;

import android.app.Activity;

/**
 * Keeps the activity that a dialog's buttons act on.
 */
public final class ContextHolder {
    public final Activity activity;

    public ContextHolder(Activity activity) {
        this.activity = activity;
    }
}
