/*
 * Receives a string result from a finished task. The result may be null or empty.
 */
package app.launcher.apps;

public interface StoreTabHolder {
    void back(String _s);
}
