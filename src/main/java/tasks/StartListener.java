package tasks;

/** Told that its holder started (DispatchRunnable2 kind 26). */
public interface StartListener {
    void onStart();
}
