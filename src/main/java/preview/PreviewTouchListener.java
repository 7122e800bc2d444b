package preview;

import android.view.MotionEvent;
import android.view.View;

import app.preview.BitmapHolder;

/**
 * Pans and zooms of the full-resolution preview stay with the image: while a finger is down, the
 * views around it do not take the gesture over.
 */
public final class PreviewTouchListener implements View.OnTouchListener {
    public final BitmapHolder holder;

    public PreviewTouchListener(BitmapHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        view.getParent().requestDisallowInterceptTouchEvent(
                action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        return false;
    }
}
