package app.launcher.apps;

/**
 * A screen that wants to hear when a network comes or goes.
 */
public interface NetworkChangeListener {
}
