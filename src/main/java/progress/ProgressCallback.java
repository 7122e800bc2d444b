package progress;

/**
 * Receives the progress (0-100) of a picture being loaded.
 */
public interface ProgressCallback {
    void onValueChanged(int progress);
}
