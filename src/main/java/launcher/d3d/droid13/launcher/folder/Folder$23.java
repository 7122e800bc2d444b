/*
 * Runs when the two folder buttons finish hiding. It removes them from layout, shows or hides the
 * options panel as requested, and then pops the done button in over 150.
 */
package launcher.d3d.droid13.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

final class Folder$23 extends AnimatorListenerAdapter {
    final boolean visible;
    final Folder owner;

    public Folder$23(Folder folder, boolean z) {
        this.owner = folder;
        this.visible = z;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Folder folder = owner;
        Folder.getFirstButton(folder).setVisibility(View.GONE);
        Folder.getSecondButton(folder).setVisibility(View.GONE);
        Folder.getOptionsPanel(folder).animVisible(this.visible);
        // A done button that is not yet visible starts from zero alpha and scale so that it grows
        // in. A button that is already visible animates from its current values.
        if (Folder.getDoneButton(folder).getVisibility() != View.VISIBLE) {
            Folder.getDoneButton(folder).setAlpha(0.0f);
            Folder.getDoneButton(folder).setScaleX(0.0f);
            Folder.getDoneButton(folder).setScaleY(0.0f);
            Folder.getDoneButton(folder).setVisibility(View.VISIBLE);
        }
        ViewPropertyAnimator animate = Folder.getDoneButton(folder).animate();
        animate.alpha(1.0f);
        animate.scaleX(1.0f);
        animate.scaleY(1.0f);
        // Drops any earlier listener on the reused animator.
        animate.setListener(null);
        animate.setDuration(150L);
        animate.start();
    }
}
