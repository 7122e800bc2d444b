/*
 * On any touch, sets seen on every FeedbackEntry in the activity's feedback list, then tells the
 * activity's adapter to redraw.
 */
package app.feedback;

import android.view.MotionEvent;
import android.view.View;

import app.chat.FeedbackEntry;

import com.example.feedback_client.MainActivity;

public final class MarkRepliesSeenListener implements View.OnTouchListener {
    public final MainActivity activity;

    public MarkRepliesSeenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int i = 0;
        while (true) {
            MainActivity activity = this.activity;
            if (i >= activity.feedbackList.size()) {
                // The adapter is notified after the loop rather than once per entry, so the list
                // redraws a single time however many entries there are.
                activity.adapter.notifyDataSetChanged();
                // Returning false leaves the touch unconsumed, so the view's normal handling still
                // runs.
                return false;
            }
            activity.feedbackList.get(i).seen = true;
            i++;
        }
    }
}
