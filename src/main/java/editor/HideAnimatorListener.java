/*
 * Attached to the fade-out animator of the editor's tab group and image picker, it sets both to
 * GONE at the end, so once invisible they also stop taking layout space and touches.
 */
package editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.renmeria.RenmeRiaEdit;

/**
 * Hides the DIY editor's tabs and list once they have faded out.
 */
public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final RenmeRiaEdit edit;
    public final ValueAnimator animator;

    public HideAnimatorListener(RenmeRiaEdit edit, ValueAnimator animator) {
        this.edit = edit;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs after a cancel, since a cancelled animator reports its end as well.
        edit.tabGroup.setVisibility(View.GONE);
        edit.imagePicker.setVisibility(View.GONE);
    }
}
