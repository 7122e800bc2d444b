/*
 * One Handler class serves three kinds of owner, chosen by type: a wallpaper cropper (0) hides its
 * progress bar and shows toasts, and a feedback service (1) saves or broadcasts feedback data. Any
 * other type drives a fast-scroll scrubber that moves its section indicator and jumps a paged view
 * or RecyclerView to a section. For type 2, sendMessageAtTime drops any pending message with the
 * same what before queuing, so only the newest scrubber request of each kind waits. The owner is
 * cast in each case, so type and owner must agree.
 */
package app.store;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import app.feedback.SaveChatDataTask;
import app.pages.PageIndicatorState;
import app.util.ToastUtils;
import com.example.feedback_client.GetFeedBackService;
import com.ironsource.sdk.mediation.R;
import com.welrovan.select.view.BaseRecyclerViewScrubber;
import com.welrovan.select.view.PagedView;
import com.welrovan.theme.store.WallpaperCropperActivity;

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
                // Message 1001 hides the progress bar before its toast, while 1002 only shows a
                // toast; the two checks are independent.
                if (what == 1001) {
                    ((ProgressBar) wallpaperCropperActivity.findViewById(R.id.progressBar1)).setVisibility(View.INVISIBLE);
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
                // what 1 saves non-empty feedback or stops the service when there is none; what 2
                // broadcasts non-empty data within this app's package; any other code is ignored.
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
                    // Saving runs off the main thread, and SaveChatDataTask receives this handler.
                    new Thread(new SaveChatDataTask(this)).start();
                    return;
                } else {
                    getFeedBackService.stopSelf();
                    return;
                }
            default:
                BaseRecyclerViewScrubber baseRecyclerViewScrubber = (BaseRecyclerViewScrubber) this.owner;
                int msgId = message.what;
                if (msgId != 1000) {
                    if (msgId != 1001) {
                        super.handleMessage(message);
                        return;
                    }
                    // For what 1001, arg1 is the section index, arg2 the track width and obj the
                    // boxed item position.
                    int index = message.arg1;
                    int width = message.arg2;
                    int position = (Integer) message.obj;
                    if (baseRecyclerViewScrubber.indicator != null) {
                        int sectionIndex = baseRecyclerViewScrubber.sectionHelper.getSectionIndex(position, index);
                        String sectionName = baseRecyclerViewScrubber.sectionHelper.getSectionName(sectionIndex, false);
                        // By default the position is proportional: width 1000, index 3 and 10
                        // sections give 300. With an indicator state set, the precomputed
                        // sectionOffsets entry is used instead, or 0 when that array is missing or
                        // too short.
                        float offset = ((float) (width * index)) / baseRecyclerViewScrubber.sectionHelper.getSectionCount();
                        if (((PageIndicatorState) baseRecyclerViewScrubber.sectionHelper.indicatorState) != null) {
                            float[] offsets = baseRecyclerViewScrubber.sectionLayout.sectionOffsets;
                            if (offsets != null && index < offsets.length) {
                                offset = offsets[index];
                            } else {
                                offset = 0.0f;
                            }
                        }
                        // Subtracting half the measured width, found by integer division, centers
                        // the indicator on the offset.
                        baseRecyclerViewScrubber.indicator.setTranslationX(offset - ((float) (baseRecyclerViewScrubber.indicator.getMeasuredWidth() / 2)));
                        baseRecyclerViewScrubber.indicator.setText(sectionName);
                        return;
                    }
                    return;
                }
                // For what 1000, arg1 is the section to jump to.
                int start = message.arg1;
                if (baseRecyclerViewScrubber.pagedHost != null) {
                    // A section at or past the last one is clamped to the last.
                    if (start + 1 < baseRecyclerViewScrubber.sectionHelper.getSectionCount()) {
                        int following = start + 1;
                        baseRecyclerViewScrubber.sectionHelper.getSectionName(start, false);
                        baseRecyclerViewScrubber.sectionHelper.getSectionName(following, false);
                    } else {
                        start = baseRecyclerViewScrubber.sectionHelper.getSectionCount() - 1;
                        baseRecyclerViewScrubber.sectionHelper.getSectionName(start, false);
                        baseRecyclerViewScrubber.sectionHelper.getSectionName(start, false);
                    }
                    // A page number is an item position divided by pageSize; firstPosition fixes
                    // the target page.
                    int firstPosition = baseRecyclerViewScrubber.sectionPositions.get(baseRecyclerViewScrubber.sectionHelper.getSectionName(start, false));
                    // Find the last section that still lies on the same page
                    int end = start;
                    while (true) {
                        Integer current = baseRecyclerViewScrubber.sectionPositions.get(baseRecyclerViewScrubber.sectionHelper.getSectionName(end, false));
                        if (current != null) {
                            int pageSize = baseRecyclerViewScrubber.pageSize;
                            // end grows over sections on the target page, passing over sections
                            // with no position, and stops one before the first section on another
                            // page or at the last section. With pageSize 20 and sections at 0, 12
                            // and 25, starting at the first gives end 1.
                            if (current.intValue() / pageSize != firstPosition / pageSize) {
                                end--;
                                break;
                            }
                        }
                        if (end == baseRecyclerViewScrubber.sectionHelper.getSectionCount() - 1) {
                            break;
                        }
                        end++;
                    }
                    // Walk back to the first section on the same page
                    while (true) {
                        Integer current = baseRecyclerViewScrubber.sectionPositions.get(baseRecyclerViewScrubber.sectionHelper.getSectionName(start, false));
                        Integer next;
                        if (start < baseRecyclerViewScrubber.sectionHelper.getSectionCount() - 2) {
                            next = baseRecyclerViewScrubber.sectionPositions.get(baseRecyclerViewScrubber.sectionHelper.getSectionName(start + 1, false));
                        } else {
                            next = null;
                        }
                        // start walks down while sections sit on the target page or have no
                        // position, and stops at 0.
                        if (start >= 0 && (current == null || current.intValue() / baseRecyclerViewScrubber.pageSize == firstPosition / baseRecyclerViewScrubber.pageSize)) {
                            if (start == 0) {
                                break;
                            }
                            start--;
                            continue;
                        }
                        // At the first section on another page, start stays there, keeping that
                        // section in the range, unless the following section begins exactly on a
                        // page boundary. With pageSize 20, a section at 15 followed by one at 20
                        // is dropped, but one at 15 followed by one at 22 is kept. next is looked
                        // up only below sectionCount - 2.
                        if (start < 0 || (next != null && next.intValue() % baseRecyclerViewScrubber.pageSize == 0)) {
                            start++;
                        }
                        break;
                    }
                    baseRecyclerViewScrubber.highlightRange(start, end);
                    ((PagedView) baseRecyclerViewScrubber.pagedHost).snapToPage(firstPosition / baseRecyclerViewScrubber.pageSize, 750, true);
                    return;
                }
                // Without a paged host, a RecyclerView scrolls straight to the section's first
                // position.
                if (baseRecyclerViewScrubber.recyclerView != null) {
                    int targetPosition = baseRecyclerViewScrubber.sectionPositions.get(baseRecyclerViewScrubber.sectionHelper.getSectionName(start, false));
                    // Any non-negative position is scrolled to, including position 0.
                    if (targetPosition >= 0) {
                        baseRecyclerViewScrubber.recyclerView.scrollToPosition(targetPosition);
                    }
                }
                return;
        }
    }

    @Override
    public boolean sendMessageAtTime(Message message, long j) {
        switch (type) {
            // sendMessage and sendMessageDelayed also pass through here; for type 2, removing the
            // pending message with the same what first means rapid scrubber updates leave only the
            // latest one queued.
            case 2:
                if (message != null) {
                    if (hasMessages(message.what)) {
                        removeMessages(message.what);
                    }
                    return super.sendMessageAtTime(message, j);
                }
                // A null message is rejected only for type 2; other types hand it on to the base
                // Handler.
                throw new IllegalArgumentException("'msg' cannot be null!");
            default:
                return super.sendMessageAtTime(message, j);
        }
    }
}
