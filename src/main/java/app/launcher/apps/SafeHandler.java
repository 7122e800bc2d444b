package app.launcher.apps;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * The delegate must be set before the first message, or handleMessage throws NullPointerException.
 * Every kind takes the same path.
 */
public final class SafeHandler extends Handler {
    public final int kind;
    public SafeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Forward to the delegate, ignoring BadTokenException from a window that is gone
        switch (kind) {
            default:
                // Only BadTokenException is swallowed; any other exception reaches the looper.
                try { delegate.handleMessage(msg); } catch (WindowManager.BadTokenException e) {}
                break;
        }
    }

    public Handler delegate;
}
