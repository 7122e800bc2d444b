/*
 * Animator listener with two uses. Branch 0 brings a Folder's name view back and fades it to full
 * opacity over 150. Any other value saves an AppsSelectActivity's selected apps and then finishes
 * the activity.
 */
package launcher.d3d.droid13.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class Folder$26 extends AnimatorListenerAdapter {
    final Object owner;
    public final int branch;

    public Folder$26(Object folder, int i) {
        this.branch = i;
        this.owner = folder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (branch) {
            case 0:
                Folder folder = (Folder) owner;
                if (folder.mFolderName.getVisibility() != View.VISIBLE) {
                    folder.mFolderName.setVisibility(View.VISIBLE);
                }
                folder.mFolderName.animate().alpha(1.0f).setDuration(150L).setListener(null).start();
                return;
            default:
                AppsSelectActivity activity = (AppsSelectActivity) owner;
                // The selection is saved before the activity is closed.
                AppsSelectActivity.saveSelectedApps(activity);
                activity.finish();
        }
    }
}
