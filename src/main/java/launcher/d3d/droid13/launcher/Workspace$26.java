/*
 * Item operator matching only widget items whose appWidgetId equals the stored one; any other item
 * type returns false.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

final class Workspace$26 implements Workspace$ItemOperator {
    final int appWidgetId;
	public Workspace$26(int appWidgetId) {
		 this.appWidgetId = appWidgetId;
    }
    @Override
    public boolean evaluate(View v, ItemInfo info) {
        return ((info instanceof LauncherAppWidgetInfo) && ((LauncherAppWidgetInfo) info).appWidgetId == appWidgetId);
    }
}
