package launcher.d3d.droid13.launcher;

/** Told when the installed widget providers change. */
public interface LauncherAppWidgetHost$ProviderChangedListener {
    void notifyWidgetProvidersChanged();
}
