/*
 * Animator listener with three roles chosen by branch. Branch 0 draws a Folder on a hardware layer
 * during the animation; at the end it drops the layer, shows the folder icon again and removes the
 * preview view. Branch 1 clears a Folder2 content wrapper's background when the animation ends.
 * Any other value resets a FolderAnimationManager's animated view to zero translation and unit
 * scale.
 */
package launcher.d3d.droid13.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

final class Folder$30 extends AnimatorListenerAdapter {
    final Object owner;
    public final int branch;

    public Folder$30(Object folder, int i) {
        this.branch = i;
        this.owner = folder;
    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {
        switch (branch) {
            case 0:
                Folder folder = (Folder) owner;
                // The hardware layer lasts only while the animation runs and is released in
                // onAnimationEnd.
                folder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                break;
            default:
                super.onAnimationStart(animation);
        }
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animation) {
        switch (branch) {
            case 0:
                Folder f = (Folder) owner;
                f.setLayerType(View.LAYER_TYPE_NONE, null);
                f.mFolderIcon.setVisibility(View.VISIBLE);
                Folder.getPreviewView(f).removeFromParent();
                break;
            case 1:
                Folder2.getContentWrapper((Folder2) owner).setBackground(new ColorDrawable(Color.TRANSPARENT));
                break;
            default:
                FolderAnimationManager manager = (FolderAnimationManager) owner;
                super.onAnimationEnd(animation);
                // Puts the view back at rest, so later layout or animations start from identity.
                FolderAnimationManager.getAnimatedView(manager).setTranslationX(0);
                FolderAnimationManager.getAnimatedView(manager).setTranslationY(0);
                FolderAnimationManager.getAnimatedView(manager).setTranslationZ(0);
                FolderAnimationManager.getAnimatedView(manager).setScaleX(1);
                FolderAnimationManager.getAnimatedView(manager).setScaleY(1);
        }
    }
}
