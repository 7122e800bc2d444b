package launcher.d3d.droid13.launcher;

/**
 * Declares no methods, so implementing it requires nothing.
 */
public interface LauncherCallbacks {
}
