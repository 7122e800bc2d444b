/*
 * Turns gestures on a TransformSetImageView into image movement. A fast horizontal fling animates
 * the view's progress property up or down, and a horizontal scroll shifts its matrix within
 * bounds. Each fling cancels the view's current animator before storing and starting its own, and
 * the end listener clears that reference again. Double taps are consumed and do nothing.
 */
package app.store;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.welrovan.theme.store.TransformSetImageView;
import app.theme.support.StringMathUtils;

public final class ImageFlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Minimum horizontal distance in pixels between the down and up events for a fling to count.
     */
    public final int flingDistance;
    /**
     * Minimum horizontal speed in pixels per second; it is also the unit for the fling strength
     * computed below.
     */
    public final int flingVelocity;
    public final TransformSetImageView view;

    public ImageFlingGestureListener(TransformSetImageView transformSetImageView) {
        this.view = transformSetImageView;
        this.flingDistance = 40;
        this.flingVelocity = 2000;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
        ObjectAnimator ofFloat;
        int distance = this.flingDistance;
        int velocity = this.flingVelocity;
        TransformSetImageView transformSetImageView = this.view;
        // Leftward fling. Strength example: velocityX -3000 gives min(1, 3000 / 2000 / 2) = 0.75,
        // and any speed of 4000 or more is capped at 1.
        if (startEvent.getX() - endEvent.getX() > distance && Math.abs(velocityX) > velocity) {
            float min = Math.min(1.0f, (Math.abs(velocityX) / velocity) / 2.0f);
            float start = transformSetImageView.progress;
            float end = StringMathUtils.scaleSubtractAdd(1.0f, start, min, start);
            ofFloat = ObjectAnimator.ofFloat(transformSetImageView, TransformSetImageView.PROGRESS, start, end);
            ofFloat.setDuration(400L);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            Animator previousAnimator = transformSetImageView.currentAnimator;
            if (previousAnimator != null) {
                // The old animator is cancelled so that two animators never drive progress at
                // once. The assignment has to come after the cancel, because the old animator's
                // end listener sets currentAnimator to null.
                previousAnimator.cancel();
            }
            transformSetImageView.currentAnimator = ofFloat;
            ofFloat.addListener(new AnimationCallbackListener(transformSetImageView, 0));
            transformSetImageView.currentAnimator.start();
        } else if (endEvent.getX() - startEvent.getX() > distance && Math.abs(velocityX) > velocity) {
            float min = Math.min(1.0f, (Math.abs(velocityX) / velocity) / 2.0f);
            float start = transformSetImageView.progress;
            ofFloat = ObjectAnimator.ofFloat(transformSetImageView, TransformSetImageView.PROGRESS, start, start - (min * start));
            ofFloat.setDuration(400L);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            Animator previousAnimator = transformSetImageView.currentAnimator;
            if (previousAnimator != null) {
                previousAnimator.cancel();
            }
            transformSetImageView.currentAnimator = ofFloat;
            ofFloat.addListener(new AnimationCallbackListener(transformSetImageView, 0));
            transformSetImageView.currentAnimator.start();
        }
        // SimpleOnGestureListener's onFling returns false, so the fling is reported as not
        // consumed even when an animation started.
        return super.onFling(startEvent, endEvent, velocityX, velocityY);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent startEvent, MotionEvent endEvent, float distanceX, float distanceY) {
        // Matrix.getValues fills nine values in row order; index 2 is the x translation and index
        // 5 the y translation.
        float[] values = new float[9];
        TransformSetImageView transformSetImageView = this.view;
        transformSetImageView.transformMatrix.getValues(values);
        Log.e("TransformSetImageView", "onScroll: tanslateX = " + values[2]);
        Log.e("TransformSetImageView", "onScroll: tanslateY = " + values[5]);
        // distanceX is the old position minus the new one, so the image follows the finger by
        // -distanceX. Example: translation -100 with distanceX 50 gives -150, applied if
        // minTranslateX is -150 or lower; a step that would go past 0 or minTranslateX is dropped
        // entirely, not clamped.
        float translateX = values[2] + (-distanceX);
        // Only scroll horizontally while the image stays within its bounds
        if (translateX <= 0.0f && translateX >= transformSetImageView.minTranslateX) {
            transformSetImageView.transformMatrix.postTranslate(-distanceX, 0.0f);
        }
        transformSetImageView.setImageMatrix(transformSetImageView.transformMatrix);
        transformSetImageView.invalidate();
        return true;
    }
}
