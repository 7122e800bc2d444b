/*
 * Opens a delete confirmation for a long-pressed local wallpaper and leaves the leading add cell
 * alone.
 */
package store;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;

import app.store.DeleteConfirmListener;
import launcher.d3d.droid13.launcher.R;

/**
 * A long press on a local wallpaper asks whether to delete it.
 */
public final class WallpaperLongClickListener implements AdapterView.OnItemLongClickListener {
    public final WallpaperLocalView localView;

    public WallpaperLongClickListener(WallpaperLocalView localView) {
        this.localView = localView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter uses positions as ids, so id 0 is the add cell, which has no wallpaper to
        // delete; the press is still consumed.
        if (id == 0) {
            return true;
        }
        AlertDialog dialog = new AlertDialog.Builder(localView.activity).setMessage(R.string.delete_wallpaper)
                .setNegativeButton(R.string.cancel, null).create();
        // The positive button is set after create() because its listener needs the dialog itself,
        // along with the pressed cell.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, localView.activity.getString(R.string.delete),
                new DeleteConfirmListener(this, view, dialog));
        dialog.show();
        return true;
    }
}
