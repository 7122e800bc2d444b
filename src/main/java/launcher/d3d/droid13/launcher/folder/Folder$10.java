/*
 * Drives a folder's opening animation one frame at a time, in one of two styles chosen by the
 * branch value fixed at construction. Branch 0 fades the folder in while scaling it up slightly.
 * Any other value grows the folder out of its preview: the folder moves from its stored start
 * scale and offset to identity, while the preview moves toward its stored preview scale and offset
 * and fades out.
 */
package launcher.d3d.droid13.launcher.folder;

import android.animation.ValueAnimator;

final class Folder$10 implements ValueAnimator.AnimatorUpdateListener {
    final Folder owner;
    public final int branch;

    public Folder$10(Folder folder, int i) {
        this.branch = i;
        this.owner = folder;
    }

    public final void updateScaleIn(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        Folder folder = this.owner;
        float interpolation = Folder.getOpenInterpolator(folder).getInterpolation(floatValue);
        float inverse = 1.0f - interpolation;
        // scales from 0.9 up to 1
        float scale = (interpolation * 1.0f) + (inverse * 0.9f);
        folder.setScaleX(scale);
        folder.setScaleY(scale);
        folder.setAlpha(floatValue);
    }

    public final void updateFromPreview(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // The folder becomes fully opaque once the raw fraction reaches 0.2, well before the scale
        // finishes.
        float min = Math.min(5.0f * floatValue, 1.0f);
        Folder folder = this.owner;
        float interpolation = Folder.getOpenInterpolator(folder).getInterpolation(floatValue);
        float inverse = 1.0f - interpolation;
        // Blends from the start scale to 1. For example, start 0.5 at interpolation 0.4 gives 0.5
        // * 0.6 + 0.4 = 0.7.
        float scaleX = (Folder.getStartScaleX(folder) * inverse) + interpolation;
        float scaleY = (Folder.getStartScaleY(folder) * inverse) + interpolation;
        float translationX = Folder.getStartTranslationX(folder) * inverse;
        float translationY = Folder.getStartTranslationY(folder) * inverse;
        folder.setScaleX(scaleX);
        folder.setScaleY(scaleY);
        folder.setTranslationX(translationX);
        folder.setTranslationY(translationY);
        folder.setAlpha(min);
        // The preview moves the opposite way, from identity toward its preview scale and offset.
        float previewScaleX = (Folder.getPreviewScaleX(folder) * interpolation) + inverse;
        float previewScaleY = (Folder.getPreviewScaleY(folder) * interpolation) + inverse;
        float previewTranslationX = Folder.getPreviewTranslationX(folder) * interpolation;
        float previewTranslationY = Folder.getPreviewTranslationY(folder) * interpolation;
        Folder.getPreviewView(folder).setScaleX(previewScaleX);
        Folder.getPreviewView(folder).setScaleY(previewScaleY);
        Folder.getPreviewView(folder).setTranslationX(previewTranslationX);
        Folder.getPreviewView(folder).setTranslationY(previewTranslationY);
        // The preview is fully transparent once interpolation reaches one third.
        Folder.getPreviewView(folder).setAlpha(1.0f - Math.min(interpolation * 3.0f, 1.0f));
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.branch) {
            case 0:
                updateScaleIn(valueAnimator);
                return;
            default:
                updateFromPreview(valueAnimator);
                return;
        }
    }
}
