/*
 * Handles taps in the local wallpaper grid. The item whose id is 0 opens the system image picker,
 * and every other item opens WallpaperSetActivity with the file behind it. Both start for a result
 * with request code 1 on the view's activity, so its result handler receives both with the same
 * code.
 */
package app.store;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

public final class WallpaperGridClickListener implements AdapterView.OnItemClickListener {
	public final WallpaperLocalView view;

	public WallpaperGridClickListener(WallpaperLocalView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
		if (j == 0) {
			WallpaperLocalView view2 = this.view;
			view2.getClass();
			Intent intent;
			android.content.ComponentName componentName;
			// Devices whose Build.BRAND is exactly "Xiaomi" get a GET_CONTENT picker, and all
			// others use OPEN_DOCUMENT with the OPENABLE category. Both ask for images and allow
			// several to be picked.
			if (!TextUtils.equals("Xiaomi", Build.BRAND)) {
				intent = new Intent("android.intent.action.OPEN_DOCUMENT");
				intent.addCategory("android.intent.category.OPENABLE");
				intent.setType("image/*");
				intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
				componentName = intent.resolveActivity(
						view2.activity.getPackageManager());
				// When no activity resolves the intent, it is wrapped in a chooser with an empty
				// title; otherwise the resolved component is set explicitly.
				if (componentName == null) {
					intent = Intent.createChooser(intent, "");
				} else {
					intent.setComponent(componentName);
				}
			} else {
				intent = new Intent("android.intent.action.GET_CONTENT");
				intent.setType("image/*");
				intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
				componentName = intent.resolveActivity(
						view2.activity.getPackageManager());
				if (componentName == null) {
					intent = Intent.createChooser(intent, "");
				} else {
					intent.setComponent(componentName);
				}
			}
			view2.activity.startActivityForResult(intent, 1);
			return;
		}
		Intent intent2 = new Intent(this.view.getContext(), WallpaperSetActivity.class);
		// The path is taken at position minus one, so position 3 loads themeList.get(2) as a file
		// URI; this lines up when the picker item sits at position 0.
		intent2.setData(Uri.fromFile(new File(
				(String) this.view.themeList.get(i - 1))));
		this.view.activity.startActivityForResult(intent2, 1);
	}
}
