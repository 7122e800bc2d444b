/*
 * A Handler bound to a caller-chosen Looper whose handleMessage simply defers to the base Handler.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class LooperHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }

    public LooperHandler(Looper looper) {
        super(looper);
    }
}
