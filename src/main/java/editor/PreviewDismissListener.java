package editor;

import android.content.DialogInterface;

import com.renmeria.RenmeRiaEdit;

/**
 * Closing the live preview of the DIY editor stops its GL view and forgets its stickers.
 */
public final class PreviewDismissListener implements DialogInterface.OnDismissListener {
    public final RenmeRiaEdit edit;

    public PreviewDismissListener(RenmeRiaEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (edit.glView != null) {
            edit.glView.onPause();
        }
        edit.glSticker = null;
    }
}
