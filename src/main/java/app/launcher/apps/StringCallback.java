package app.launcher.apps;

/**
 * Receives one string result; the same callback as StoreTabHolder.
 */
public interface StringCallback extends StoreTabHolder {
}
