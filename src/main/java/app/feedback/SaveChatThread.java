/*
 * Loads the saved chat history for MainActivity off the main thread. It makes sure CHATDATA.txt
 * exists, reads it into historyJson, then posts message 300 to the activity's handler. historyJson
 * is always set before the message goes out.
 */
package app.feedback;

import android.os.Message;

import app.util.SdkUtils;

import com.example.feedback_client.MainActivity;

public final class SaveChatThread extends Thread {
    public final MainActivity activity;

    public SaveChatThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final synchronized void run() {
        SdkUtils.createFileIfMissing(SdkUtils.getFeedbackFilePath(this.activity, MainActivity.PRODUCT_NAME), "CHATDATA.txt");
        MainActivity activity = this.activity;
        activity.historyJson = SdkUtils.readFileText(SdkUtils.getFeedbackFilePath(activity, MainActivity.PRODUCT_NAME), "CHATDATA.txt");
        Message message = new Message();
        message.what = 300;
        this.activity.handler.sendMessage(message);
    }
}
