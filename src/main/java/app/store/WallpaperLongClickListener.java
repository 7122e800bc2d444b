/*
 * On a long press on a wallpaper cell, shows a delete confirmation dialog. Confirming hands the
 * item's ItemInfo2 and view to DeleteWallpaperListener; cancelling does nothing.
 */
package app.store;

import launcher.d3d.droid13.launcher.R;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.theme.store.MineWallpaperView;

public final class WallpaperLongClickListener implements AdapterView.OnItemLongClickListener {
    public final MineWallpaperView owner;

    public WallpaperLongClickListener(MineWallpaperView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // The first cell has no itemInfos entry, so it consumes the press without a dialog, and
        // position - 1 indexes itemInfos. Returning true marks the long press as handled.
        if (id == 0) {
            return true;
        }
        MineWallpaperView owner = this.owner;
        ItemInfo2 data = owner.itemInfos.get(position - 1);
        new AlertDialog.Builder(owner.activity, androidx.appcompat.R.style.Theme_AppCompat_DayNight_Dialog_Alert).setMessage(R.string.delete_wallpaper).setPositiveButton(R.string.delete, new DeleteWallpaperListener(this, data, view)).setNegativeButton(R.string.cancel, null).show();
        return true;
    }
}
