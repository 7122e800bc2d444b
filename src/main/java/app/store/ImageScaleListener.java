/*
 * Applies pinch zoom to a TransformSetImageView by scaling its transformMatrix about the gesture's
 * focus point and pushing the matrix back to the view.
 */
package app.store;

import android.view.ScaleGestureDetector;

import com.welrovan.theme.store.TransformSetImageView;

public final class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TransformSetImageView view;

    public ImageScaleListener(TransformSetImageView transformSetImageView) {
        this.view = transformSetImageView;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        scaleGestureDetector.getScaleFactor();
        TransformSetImageView transformSetImageView = this.view;
        // getScaleFactor is the change since the last handled event, so the factors multiply: 1.1
        // and then 1.1 gives 1.21 overall.
        transformSetImageView.transformMatrix.postScale(scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getScaleFactor(), scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
        transformSetImageView.setImageMatrix(transformSetImageView.transformMatrix);
        transformSetImageView.invalidate();
        // Returning true tells ScaleGestureDetector the step was used, so the next factor is
        // measured from this one.
        return true;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }
}
