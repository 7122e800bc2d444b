package app.callback;

/** A callback with no arguments, run by DispatchRunnable mode 1. */
public interface Callback2 {
    void invoke();
}
