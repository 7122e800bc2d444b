/*
 * Receives the recommended wallpaper's decoded thumbnail and hides the wallpaper section's loading
 * spinner; the bitmap itself is not used.
 */
package app.picker;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;

import app.asset.BitmapReceiver;

/**
 * A recommended wallpaper's thumbnail is in the home preview: the wallpaper section's progress
 * hides.
 */
public final class PreviewLoadListener implements BitmapReceiver {
    public final RecommendSection section;
    public final ImageView imageView;

    public PreviewLoadListener(RecommendSection section, ImageView imageView) {
        this.section = section;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        View sectionView = section.sectionController.sectionView;
        // Either the section view or the progress bar inside it may be null; in both cases there
        // is nothing to hide.
        if (sectionView != null) {
            ContentLoadingProgressBar progressBar = sectionView.findViewById(2131429270);
            if (progressBar != null) {
                progressBar.hide();
            }
        }
    }
}
