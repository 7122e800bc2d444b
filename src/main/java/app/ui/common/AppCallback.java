package app.ui.common;

/**
 * The app's single managers that the icon store reaches.
 */
public interface AppCallback {
}
