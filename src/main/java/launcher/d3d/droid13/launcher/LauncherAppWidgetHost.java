/*
 * Hosts the desktop widgets under a fixed host id, creating each widget view as a
 * LauncherAppWidgetHostView. It forwards the platform's provider-change notice to every listener
 * registered through addProviderChangeListener.
 */
package launcher.d3d.droid13.launcher;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import java.util.ArrayList;

/** The host of the widgets on the desktop; its views are LauncherAppWidgetHostViews. */
public class LauncherAppWidgetHost extends AppWidgetHost {
    /**
     * The id under which the platform keeps this host's widget allocations, passed to
     * AppWidgetHost in the constructor.
     */
    public static final int APPWIDGET_HOST_ID = 1024;
    private final ArrayList<LauncherAppWidgetHost$ProviderChangedListener> mProviderChangeListeners = new ArrayList<>();

    public LauncherAppWidgetHost(Context context) {
        super(context, APPWIDGET_HOST_ID);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        return new LauncherAppWidgetHostView(context);
    }

    @Override
    protected void onProvidersChanged() {
        // Iterates a copy, so a listener that adds or removes itself during the notice does not
        // disturb the loop with a ConcurrentModificationException.
        for (LauncherAppWidgetHost$ProviderChangedListener listener : new ArrayList<>(mProviderChangeListeners)) {
            listener.notifyWidgetProvidersChanged();
        }
    }

    public void addProviderChangeListener(LauncherAppWidgetHost$ProviderChangedListener listener) {
        mProviderChangeListeners.add(listener);
    }

    public void removeProviderChangeListener(LauncherAppWidgetHost$ProviderChangedListener listener) {
        mProviderChangeListeners.remove(listener);
    }
}
