/*
 * Background task that frees one app widget id from the widget host. All the work happens in
 * doInBackground, which returns null.
 */
package launcher.d3d.droid13.launcher;

import android.os.AsyncTask;

final class Launcher$22 extends AsyncTask {
    final LauncherAppWidgetHost appWidgetHost;
    final LauncherAppWidgetInfo widgetInfo;

    public Launcher$22(LauncherAppWidgetHost appWidgetHost, LauncherAppWidgetInfo widgetInfo) {
        this.appWidgetHost = appWidgetHost;
        this.widgetInfo = widgetInfo;
    }

    @Override
    public final Object doInBackground(Object[] voidArr) {
        // The id is read from the info when the task runs, not when it is created.
        this.appWidgetHost.deleteAppWidgetId(this.widgetInfo.appWidgetId);
        return null;
    }
}
