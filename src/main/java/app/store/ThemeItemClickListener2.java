/*
 * Opens a theme from the grid. An online theme starts ThemeDownloadActivity with the ThemeItem in
 * the "theme_data" extra, while any other theme is passed by package name to
 * ScreenUtils.openPackage; both paths use the adapter's context.
 */
package app.store;

import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.ThemeDownloadActivity;

import app.model.ThemeItem;
import app.util.ScreenUtils;

public final class ThemeItemClickListener2 implements View.OnClickListener {
	public final ThemeGridAdapter adapter;
	public final ThemeItem theme;

	public ThemeItemClickListener2(ThemeGridAdapter adapter, ThemeItem item) {
		this.adapter = adapter;
		this.theme = item;
	}

	@Override
	public final void onClick(View view) {
		ThemeItem theme = this.theme;
		if (theme.isOnline) {
			ThemeGridAdapter adapter = this.adapter;
			Intent intent = new Intent(adapter.context, ThemeDownloadActivity.class);
			intent.putExtra("theme_data", theme);
			adapter.context.startActivity(intent);
			return;
		}
		ScreenUtils.openPackage(this.adapter.context, theme.packageName);
	}
}
