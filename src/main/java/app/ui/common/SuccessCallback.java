/*
 * A callback with two notifications, neither taking arguments.
 */
package app.ui.common;

public interface SuccessCallback {
    void onStart2();

    void onSuccess();
}
