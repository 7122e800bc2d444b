/*
 * Forwards each message to the wrapped target handler and drops any
 * WindowManager.BadTokenException it throws, so a message that tries to use a window whose token
 * is no longer valid is ignored. Both kind values behave the same; target must be assigned before
 * messages arrive.
 */
package app.util2;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

public final class SafeHandler extends Handler {
    public final int kind;
    public Handler target;

    public SafeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(this.kind) {
            case 0:
                try {
                    this.target.handleMessage(message);
                    return;
                }
                catch (WindowManager.BadTokenException e) {}
                return;
            default:
                try {
                    this.target.handleMessage(message);
                    return;
                }
                catch (WindowManager.BadTokenException e) {}
        }
    }
}
