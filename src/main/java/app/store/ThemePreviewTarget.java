/*
 * Glide target that writes a loaded theme preview to the owning activity's previewPath. Only
 * BitmapDrawable results are saved and any other drawable type is ignored; since no view holds the
 * image, clearing the load needs no cleanup.
 */
package app.store;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.gesture.BitmapUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.theme.store.ThemeDownloadActivity;

public final class ThemePreviewTarget extends CustomTarget {
    public final ThemeDownloadActivity activity;

    public ThemePreviewTarget(ThemeDownloadActivity themeDownloadActivity) {
        activity = themeDownloadActivity;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        Drawable drawable = (Drawable) obj;
        if (drawable instanceof BitmapDrawable) {
            BitmapUtils.saveBitmap(((BitmapDrawable) drawable).getBitmap(), activity.previewPath);
        }
    }
}
