package f1;

/**
 * One ad session: it completes once (handled), with success or not, and tells its listener.
 */
public final class AdSession {

    /** Hears how the session completed. */
    public interface Listener {
        void onComplete(boolean success);
    }

    public boolean handled;
    public Listener listener;

    public void complete(boolean success) {
        if (handled) {
            return;
        }
        handled = true;
        if (listener != null) {
            listener.onComplete(success);
        }
    }
}
