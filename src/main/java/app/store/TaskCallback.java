package app.store;

/**
 * Hands a result string to its owner (a screen that waits on a background load). The ad SDK's
 * event batches that reach it go nowhere: the SDK is not part of this build (stubs/adcolony).
 */
public class TaskCallback {
    public final Object owner;

    public TaskCallback(Object owner) {
        this.owner = owner;
    }

    public void handle(String result) {
    }
}
