package selector;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;

/**
 * Shows or hides the image selector's folder panel around its slide: mode 1 (slide up) shows the
 * panel as the slide starts; mode 0 (slide down) hides it when the slide ends.
 */
public final class PanelAnimListener extends AnimatorListenerAdapter {
    private final Object target;
    private final int mode;

    public PanelAnimListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (mode == 1) {
            ((ImageSelectorActivity) target).folderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode == 0) {
            ImageSelectorActivity activity = (ImageSelectorActivity) target;
            activity.folderLayout.setVisibility(View.GONE);
            activity.maskView.setVisibility(View.GONE);
        }
    }
}
