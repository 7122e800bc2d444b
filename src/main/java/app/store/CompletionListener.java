/*
 * Single callback method with no arguments, run to report that some work has finished.
 */
package app.store;

public interface CompletionListener {
    public abstract void onComplete();
}
