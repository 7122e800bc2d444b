/*
 * Keeps a wallpaper section's preview visibility in step with an animation. The controller is
 * given 4 when the animation starts and 0 when it ends or is cancelled, so a cancelled animation
 * leaves the preview in the same state as one that finished.
 */
package app.picker;

import android.animation.Animator;

import com.android.wallpaper.model.WallpaperSectionController;

public final class AnimationListener implements Animator.AnimatorListener {
    public final WallpaperSectionController controller;

    public AnimationListener(WallpaperSectionController wallpaperSectionController) {
        this.controller = wallpaperSectionController;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        WallpaperSectionController.setPreviewVisibility(this.controller, 0);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        WallpaperSectionController.setPreviewVisibility(this.controller, 0);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        WallpaperSectionController.setPreviewVisibility(this.controller, 4);
    }
}
