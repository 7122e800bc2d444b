/*
 * Deletes a saved wallpaper once the user confirms in a dialog. The base name taken from the
 * tagged view's tag gives both file names: tag "abc" deletes "abc.jpg" as the wallpaper and
 * "abc.png" as the thumbnail. The local wallpaper list is then reloaded and the grid refreshed so
 * the entry disappears, and the dialog is cancelled.
 */
package app.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.util.ToastUtils;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	public final View tagView;
	public final store.WallpaperLongClickListener owner;
	public final AlertDialog dialog;

	public DeleteConfirmListener(store.WallpaperLongClickListener owner, View tagView, AlertDialog alertDialog) {
		this.owner = owner;
		this.tagView = tagView;
		this.dialog = alertDialog;
	}

	@Override
	public final void onClick(android.content.DialogInterface dialogInterface,
			int i) {
		String obj = this.tagView.getTag().toString();
		String str = obj + ".jpg";
		ToastUtils.deleteWallpaper(str);
		String str2 = obj + ".png";
		ToastUtils.deleteThumbnail(str2);
		this.owner.localView.themeList = ToastUtils.loadLocalWallpapers();
		this.owner.localView.gridAdapter.notifyDataSetChanged();
		this.dialog.cancel();
	}
}
