package selection;

import com.gallery.imageselector.ImageSelectorActivity;

import app.store.DispatchRunnable2;

/**
 * Re-selects the image selector's first chosen image once its list is back (DispatchRunnable2
 * kind 23), on the selector's handler.
 */
public final class SelectionTask {
    public final ImageSelectorActivity activity;

    public SelectionTask(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    public void post() {
        activity.handler.post(new DispatchRunnable2(this, 23));
    }
}
