package app.util;

import android.content.DialogInterface;

import app.store.ThemeDownloadTask;

/**
 * Cancelling the download dialog cancels its download.
 */
public final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    public final ThemeDownloadTask task;

    public DownloadCancelListener(ThemeDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
