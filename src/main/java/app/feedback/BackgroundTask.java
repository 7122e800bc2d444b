/*
 * Runs one network job off the main thread, with the mode picking which one. Mode 0 treats the
 * context as the feedback service and sends its current requestJson with code 1. Any other mode
 * treats it as MainActivity, submits the pending items and reports the result to the activity's
 * handler: 100 on success, 200 on failure or exception.
 */
package app.feedback;

import android.content.ContextWrapper;
import android.os.Message;

import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;

public final class BackgroundTask extends Thread {

    public final int mode;
    public final ContextWrapper context;

    /**
     * The context must match the mode, a GetFeedBackService for 0 and a MainActivity otherwise, or
     * the cast in run throws.
     */
    public BackgroundTask(ContextWrapper context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                GetFeedBackService service = (GetFeedBackService) this.context;
                service.send(1, service.requestJson.toString());
                return;
            default:
                MainActivity activity = (MainActivity) this.context;
                Message message = new Message();
                try {
                    if (MainActivity.submitPayload(MainActivity.buildPayload(activity.pendingItems))) {
                        message.what = 100;
                    } else {
                        message.what = 200;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 200;
                } finally {
                    // Pending items are cleared whether the submission succeeded, failed or threw,
                    // so a failed batch is dropped from the list.
                    activity.pendingItems.clear();
                }
                activity.handler.sendMessage(message);
                return;
        }
    }
}
