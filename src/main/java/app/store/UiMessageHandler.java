package app.store;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ProgressBar;

import app.feedback.SaveChatDataTask;
import app.util.ToastUtils;
import com.example.feedback_client.GetFeedBackService;
import com.ironsource.sdk.mediation.R;
import com.welrovan.theme.store.WallpaperCropperActivity;

/**
 * type picks the owner: 0 is the wallpaper cropper, 1 the feedback service. Type 2 also drops
 * pending duplicates when sending. The app picker's A-Z scrubber (the other owner) moves through
 * its sections by itself and hands no messages to this class, so its case is not here.
 */
public final class UiMessageHandler extends Handler {
    public final Object owner;

    public final int type;

    public UiMessageHandler(Object obj,int mode) {
        this.type = mode;
        this.owner = obj;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (type) {
            case 0:
                int what = message.what;
                WallpaperCropperActivity wallpaperCropperActivity = (WallpaperCropperActivity) this.owner;
                // Codes 1001 and 1002 are checked independently and each shows its own toast.
                if (what == 1001) {
                    ((ProgressBar) wallpaperCropperActivity.findViewById(R.id.progressBar1)).setVisibility(4);
                    ToastUtils.makeText(wallpaperCropperActivity.getApplicationContext(), 2132017581, 0).show();
                }
                if (message.what == 1002) {
                    ToastUtils.makeText(wallpaperCropperActivity.getApplicationContext(), 2132018501, 1).show();
                }
                super.handleMessage(message);
                return;
            case 1:
                int code = message.what;
                GetFeedBackService getFeedBackService = (GetFeedBackService) this.owner;
                // what 1 saves non-empty chat data on a new thread, or stops the service when
                // there is none. what 2 broadcasts non-empty data to this package only. Other
                // codes are ignored.
                if (code != 1) {
                    if (code == 2) {
                        Intent intent = new Intent(GetFeedBackService.ACTION_FEEDBACK);
                        String str = getFeedBackService.feedbackData;
                        if (str != null && !str.equals("")) {
                            intent.putExtra("data", getFeedBackService.feedbackData);
                            intent.setPackage(getFeedBackService.getPackageName());
                            getFeedBackService.sendBroadcast(intent);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (!TextUtils.isEmpty(getFeedBackService.feedbackData)) {
                    new Thread(new SaveChatDataTask(this)).start();
                    return;
                } else {
                    getFeedBackService.stopSelf();
                    return;
                }
            default:
                super.handleMessage(message);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message message, long j) {
        // Type 2 removes any pending message with the same what before queuing, so only the latest
        // one stays. Sending a null message throws.
        switch (type) {
            case 2:
                if (message != null) {
                    if (hasMessages(message.what)) {
                        removeMessages(message.what);
                    }
                    return super.sendMessageAtTime(message, j);
                }
                throw new IllegalArgumentException("'msg' cannot be null!");
            default:
                return super.sendMessageAtTime(message, j);
        }
    }
}
