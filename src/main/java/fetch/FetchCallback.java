package fetch;

/** Told on the main thread that a fetch has its result (DispatchRunnable2 kind 16). */
public interface FetchCallback {
    void notifyResult();
}
