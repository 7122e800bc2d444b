/*
 * Merges stored chat history with fetched feedback, saves the result, then stops the owning
 * service. It makes sure CHATDATA.txt exists, reads it into chatDataText, parses any non-empty
 * text into chatList, and puts the parsed feedbackData entries at the front. It then rebuilds
 * chatJson from the combined list and writes it back. The list is cleared afterward so the next
 * run starts empty. The holder's owner must be a GetFeedBackService.
 */
package app.feedback;

import app.store.UiMessageHandler;

import app.util.SdkUtils;

import com.android.wallpaper.module.EventLogger;
import com.example.feedback_client.GetFeedBackService;
import com.example.feedback_client.MainActivity;

public final class SaveChatDataTask implements Runnable {
    public final UiMessageHandler serviceHolder;

    public SaveChatDataTask(UiMessageHandler serviceHolder) {
        this.serviceHolder = serviceHolder;
    }

    @Override
    public final synchronized void run() {
        String productName = MainActivity.PRODUCT_NAME;
        SdkUtils.createFileIfMissing(SdkUtils.getFeedbackFilePath((GetFeedBackService) serviceHolder.owner, productName), "CHATDATA.txt");
        GetFeedBackService service = (GetFeedBackService) serviceHolder.owner;
        service.chatDataText = SdkUtils.readFileText(SdkUtils.getFeedbackFilePath(service, productName), "CHATDATA.txt");
        String str = ((GetFeedBackService) serviceHolder.owner).chatDataText;
        // An empty or null file text adds no history, so only the new feedback entries are saved.
        if (str != null && !str.equals("")) {
            GetFeedBackService service2 = (GetFeedBackService) serviceHolder.owner;
            service2.chatList.addAll(EventLogger.parseChatData(service2.chatDataText));
        }
        GetFeedBackService service3 = (GetFeedBackService) serviceHolder.owner;
        // Index 0 puts the new entries ahead of the stored history. With 2 stored and 3 new, the
        // list reads new1, new2, new3, then the 2 stored entries.
        service3.chatList.addAll(0, EventLogger.parseFeedbackEntries(service3.feedbackData));
        GetFeedBackService service4 = (GetFeedBackService) serviceHolder.owner;
        service4.chatJson = EventLogger.buildChatJson(service4.chatList);
        SdkUtils.writeFileUtf8(((GetFeedBackService) serviceHolder.owner).chatJson.toString(), SdkUtils.getFeedbackFilePath((GetFeedBackService) serviceHolder.owner, productName), "CHATDATA.txt");
        ((GetFeedBackService) serviceHolder.owner).chatList.clear();
        ((GetFeedBackService) serviceHolder.owner).stopSelf();
    }
}
