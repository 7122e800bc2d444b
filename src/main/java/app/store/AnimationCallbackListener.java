/*
 * Reacts to animator events for one of several owners, with kind picking the owner type and its
 * clean-up. Kind 3 puts its view on a hardware layer for the run and removes the layer at the end.
 * Other end handlers clear a reference to the finished animation, empty a preview image or hide
 * the image selector's folder layout. Only kind 1 does anything on cancel.
 */
package app.store;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.android.wallpaper.model.WallpaperSectionController;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.theme.store.TransformSetImageView;
import app.effects.LayerViewHolder;
import app.preview.BitmapHolder;

public final class AnimationCallbackListener extends AnimatorListenerAdapter {
    // Selects which kind of owner this listener serves and how it reacts
    public final int kind;

    public final Object target;

    public AnimationCallbackListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 1:
                WallpaperSectionController wallpaperSectionController = (WallpaperSectionController) this.target;
                super.onAnimationCancel(animator);
                // Both cancel and end set A to null, so it is cleared however the animation stops.
                wallpaperSectionController.A = null;
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                TransformSetImageView transformSetImageView = (TransformSetImageView) this.target;
                // Once an animator has started, cancel is followed by onAnimationEnd, so this also
                // runs for a cancelled fling. ImageFlingGestureListener therefore assigns the new
                // animator only after cancelling the old one, so this null does not wipe it.
                transformSetImageView.currentAnimator = null;
                break;
            case 1:
                WallpaperSectionController wallpaperSectionController = (WallpaperSectionController) this.target;
                super.onAnimationEnd(animator);
                wallpaperSectionController.A = null;
                break;
            case 2:
                BitmapHolder bitmapHolder = (BitmapHolder) this.target;
                ImageView imageView = bitmapHolder.previewImage;
                // previewImage may be null, so the bitmap is cleared only when the view exists.
                if (imageView != null) {
                    imageView.setImageBitmap(null);
                }
                break;
            // Pairs with onAnimationStart: the hardware layer added there for the run is released
            // here.
            case 3:
                super.onAnimationEnd(animator);
                ((LayerViewHolder) this.target).targetView.setLayerType(View.LAYER_TYPE_NONE, null);
                break;
            // Any kind outside 0 to 3 is treated as an ImageSelectorActivity, and its folder
            // layout is hidden when the animation finishes.
            default:
                super.onAnimationEnd(animator);
                ((ImageSelectorActivity) this.target).folderLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        int currentKind = this.kind;
        Object owner = this.target;
        switch (currentKind) {
            case 3:
                LayerViewHolder layerViewHolder = (LayerViewHolder) owner;
                layerViewHolder.targetView.setVisibility(View.VISIBLE);
                // The view is made visible before the first frame so the whole animation shows,
                // and during the run it is drawn from a hardware layer.
                layerViewHolder.targetView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
