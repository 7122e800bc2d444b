/*
 * A Glide request listener that, in mode 1, hides the view with id progressbar found in the image
 * view's parent once the image is ready.
 */
package imageload;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import launcher.d3d.droid13.launcher.R;

/**
 * Hides the loading mark of a store cell (mode 1: the sibling "progressbar" of the picture) once
 * its picture is there.
 */
public final class ImageLoadListener implements RequestListener {
    public final int mode;

    public ImageLoadListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide go on with its own failure handling, and the loading mark
        // stays visible.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Other modes, and targets that are not view targets, do nothing here.
        if (mode == 1 && target instanceof ViewTarget) {
            View parent = (View) ((ViewTarget) target).getView().getParent();
            // A view with no parent has no sibling to hide, so the lookup is skipped.
            View progress = parent == null ? null : parent.findViewById(R.id.progressbar);
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
        }
        // False means Glide still sets the resource on the target itself.
        return false;
    }
}
