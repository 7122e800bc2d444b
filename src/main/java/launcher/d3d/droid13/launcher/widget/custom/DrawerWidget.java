/*
 * Describes a fixed "All Apps" custom widget for the widget picker: one cell by default and at
 * minimum, with its own preview image and layout.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.appwidget.AppWidgetProviderInfo;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.widget.CustomAppWidget;

public class DrawerWidget implements CustomAppWidget{

	@Override
	public String getLabel() {
		return "All Apps";
	}

	@Override
	public int getIcon() {
		return 2131820549;
	}

	@Override
	public int getPreviewImage() {
		return R.drawable.allapps_widget_tile;
	}

	@Override
	public int getResizeMode() {
		// RESIZE_BOTH lets the user stretch it both horizontally and vertically from the one-cell
		// size.
		return AppWidgetProviderInfo.RESIZE_BOTH;
	}

	@Override
	public int getSpanX() {
		return 1;
	}

	@Override
	public int getSpanY() {
		return 1;
	}

	@Override
	public int getMinSpanX() {
		return 1;
	}

	@Override
	public int getMinSpanY() {
		return 1;
	}

	@Override
	public int getWidgetLayout() {
		return R.layout.widget_all_apps;
	}

}
