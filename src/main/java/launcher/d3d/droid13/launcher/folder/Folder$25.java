/*
 * Animator listener with three roles chosen by branch. Branch 0 runs when the done button finishes
 * hiding: it removes that button, hides the options panel and brings the first and second buttons
 * back. Branch 1 ends a Folder2 close, announcing a window-state change to accessibility at the
 * start and calling closeComplete at the end. Any other value finishes a PreviewBackground
 * animation.
 */
package launcher.d3d.droid13.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.accessibility.AccessibilityEvent;

import launcher.d3d.droid13.launcher.Utilities;

final class Folder$25 extends AnimatorListenerAdapter {
    public final int branch;
    final Object owner;

    public Folder$25(Object folder, int i) {
        this.branch = i;
        this.owner = folder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (branch) {
            case 0:
                Folder folder = (Folder) owner;
                Folder.getDoneButton(folder).setVisibility(View.GONE);
                Folder.getOptionsPanel(folder).animVisible(false);
                // A button that is not yet visible starts at zero alpha and scale, so it grows in
                // instead of appearing at once.
                if (Folder.getFirstButton(folder).getVisibility() != View.VISIBLE) {
                    Folder.getFirstButton(folder).setAlpha(0.0f);
                    Folder.getFirstButton(folder).setScaleY(0.0f);
                    Folder.getFirstButton(folder).setScaleX(0.0f);
                    Folder.getFirstButton(folder).setVisibility(View.VISIBLE);
                }
                ViewPropertyAnimator animate = Folder.getFirstButton(folder).animate();
                animate.alpha(1.0f);
                animate.scaleX(1.0f);
                animate.scaleY(1.0f);
                // Start delay and duration are both 150, so each button finishes 300 after the
                // animation starts. The view's animator keeps this delay for later animations on
                // the same button.
                animate.setStartDelay(150L);
                animate.setDuration(150L);
                animate.start();
                // The second button gets the same pop-in with the same timing, so both buttons
                // grow together.
                if (Folder.getSecondButton(folder).getVisibility() != View.VISIBLE) {
                    Folder.getSecondButton(folder).setAlpha(0.0f);
                    Folder.getSecondButton(folder).setScaleY(0.0f);
                    Folder.getSecondButton(folder).setScaleX(0.0f);
                    Folder.getSecondButton(folder).setVisibility(View.VISIBLE);
                }
                ViewPropertyAnimator animate1 = Folder.getSecondButton(folder).animate();
                animate1.alpha(1.0f);
                animate1.scaleX(1.0f);
                animate1.scaleY(1.0f);
                animate1.setStartDelay(150L);
                animate1.setDuration(150L);
                animate1.start();
                return;
            case 1:
                Folder2.closeComplete((Folder2) owner);
                return;
            default:
                PreviewBackground.finishAnimation((PreviewBackground) owner);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (branch) {
            case 0:
                super.onAnimationStart(animator);
                return;
            case 1:
                View view = (Folder2) owner;
                // The announcement is sent on the folder view as closing begins.
                Utilities.sendCustomAccessibilityEvent(view, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
                        view.getContext().getString(2132017623));
                return;
            default:
                super.onAnimationStart(animator);
        }
    }
}
