package launcher.d3d.droid13.launcher.folder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * The part of a folder's opening that moves its content: the items rise a little and grow to
 * their size while the folder opens, and are left untransformed at the end.
 */
public class FolderAnimationManager {
    private final View mAnimatedView;
    private final boolean mIsOpening;

    public FolderAnimationManager(View animatedView, boolean isOpening) {
        mAnimatedView = animatedView;
        mIsOpening = isOpening;
    }

    public Animator getAnimator(long duration) {
        float offset = mAnimatedView.getResources().getDisplayMetrics().density * 24;
        float from = mIsOpening ? 1f : 0f;
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(mAnimatedView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, offset * from, offset * (1 - from)),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f - 0.1f * from, 1f - 0.1f * (1 - from)),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f - 0.1f * from, 1f - 0.1f * (1 - from)));
        anim.setDuration(duration);
        anim.addListener(new Folder$30(this, 2));
        return anim;
    }

    public static View getAnimatedView(FolderAnimationManager manager) {
        return manager.mAnimatedView;
    }
}
