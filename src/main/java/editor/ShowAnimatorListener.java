/*
 * Counterpart of the hide listener: when the fade-in animator starts, it makes the tab group and
 * image picker VISIBLE so their alpha animation can be seen from its first frame.
 */
package editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.renmeria.RenmeRiaEdit;

/**
 * Shows the DIY editor's tabs and list as they start to fade in.
 */
public final class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final RenmeRiaEdit edit;
    public final ValueAnimator animator;

    public ShowAnimatorListener(RenmeRiaEdit edit, ValueAnimator animator) {
        this.edit = edit;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Runs before the first animated frame; views left GONE would show none of the fade.
        edit.tabGroup.setVisibility(View.VISIBLE);
        edit.imagePicker.setVisibility(View.VISIBLE);
    }
}
