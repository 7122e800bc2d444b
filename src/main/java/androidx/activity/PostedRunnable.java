package androidx.activity;

import android.view.View;

import app.preview.BitmapHolder;

/**
 * R8-merged runnable. Mode 9: the full-resolution preview comes from the cache, so the
 * low-resolution image under it is hidden at once.
 */
public final class PostedRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public PostedRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 9:
                BitmapHolder holder = (BitmapHolder) target;
                if (holder.previewImage != null) {
                    holder.previewImage.setVisibility(View.INVISIBLE);
                }
                return;
            default:
                throw new IllegalArgumentException("PostedRunnable mode " + mode);
        }
    }
}
