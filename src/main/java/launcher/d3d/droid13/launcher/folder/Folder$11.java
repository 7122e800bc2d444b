/*
 * Animator listener for a folder with two roles chosen by branch. Branch 0 belongs to the close
 * animation: when it starts it announces a window-state change to accessibility, and when it ends
 * it calls closeComplete. Any other value hides the name editor and fades the name label in when
 * the animation ends.
 */
package launcher.d3d.droid13.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import launcher.d3d.droid13.launcher.Utilities;

final class Folder$11 extends AnimatorListenerAdapter {
    public final int branch;
    final Folder owner;

    public Folder$11(Folder folder, int i) {
        this.branch = i;
        this.owner = folder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (branch) {
            case 0:
                Folder.closeComplete(owner);
                break;
            default:
                owner.mFolderName.setVisibility(View.GONE);
                // Clearing the listener stops an earlier listener on the label's reused animator
                // from firing again.
                Folder.getNameLabel(owner).animate().alpha(1.0f).setDuration(150L).setListener(null).start();
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (branch) {
            case 0:
                Utilities.sendCustomAccessibilityEvent(owner, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
                        owner.getContext().getString(2132017623));
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
