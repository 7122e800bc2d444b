package preview;

import android.content.DialogInterface;

import com.evmeria.store.Wallpaper3dPreview;

/**
 * Cancelling the loading dialog of a 3D preview stops its download and closes the preview.
 */
public final class LoadingCancelListener implements DialogInterface.OnCancelListener {
    public final Wallpaper3dPreview preview;

    public LoadingCancelListener(Wallpaper3dPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (preview.downloadTask != null) {
            preview.downloadTask.cancel(true);
        }
        preview.finish();
    }
}
