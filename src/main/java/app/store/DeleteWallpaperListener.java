package app.store;

import android.content.DialogInterface;
import android.view.View;

import app.util.ToastUtils;

/**
 * Deletes a saved wallpaper (its picture and its thumbnail) and reloads the grid.
 */
public final class DeleteWallpaperListener implements DialogInterface.OnClickListener {
    public final WallpaperLongClickListener owner;
    public final ItemInfo2 data;
    public final View view;

    public DeleteWallpaperListener(WallpaperLongClickListener owner, ItemInfo2 data, View view) {
        this.owner = owner;
        this.data = data;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToastUtils.deleteWallpaper(data.secondValue);
        ToastUtils.deleteThumbnail(data.thirdValue);
        owner.owner.update();
        dialog.dismiss();
    }
}
