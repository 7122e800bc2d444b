/*
 * Writes the activity's chatJson, if there is one, to CHATDATA.txt in the product's feedback
 * folder, then clears the field. The lock is on this task instance only.
 */
package app.feedback;

import app.util.SdkUtils;

import com.example.feedback_client.MainActivity;

public final class SaveAndResetChatTask implements Runnable {
    public final MainActivity activity;

    public SaveAndResetChatTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final synchronized void run() {
        String productName = MainActivity.PRODUCT_NAME;
        if (this.activity.chatJson != null) {
            SdkUtils.writeFileUtf8(this.activity.chatJson.toString(), SdkUtils.getFeedbackFilePath(this.activity, productName), "CHATDATA.txt");
        }
        MainActivity activity = this.activity;
        if (activity.chatJson != null) {
            activity.chatJson = null;
        }
    }
}
