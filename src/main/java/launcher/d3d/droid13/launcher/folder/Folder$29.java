/*
 * Computes each frame of a folder opening out of its preview icon, for Folder (branch 0) or
 * Folder2 (any other value). Both paths blend the folder from its stored start scale and offset to
 * identity. At the same time the preview view moves the other way, from identity toward its stored
 * preview scale and offset, and fades out. The two paths differ in the interpolator used and in
 * how fast the preview fades. The Folder2 path also fades a background view and skips a missing
 * preview view.
 */
package launcher.d3d.droid13.launcher.folder;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

final class Folder$29 implements ValueAnimator.AnimatorUpdateListener {
    final LinearLayout owner;
    public final int branch;

    public Folder$29(LinearLayout folder2Icon, int i) {
        this.branch = i;
        this.owner = folder2Icon;
    }

    public final void updateFolder2Open(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        Folder2 folder2 = (Folder2) this.owner;
        float interpolation = Folder2.getOpenInterpolator(folder2).getInterpolation(floatValue);
        // f is the remaining share, so every blend below is start * f + end * interpolation.
        float f = 1.0f - interpolation;
        // Example: a start scale of 0.6 at interpolation 0.25 gives 0.6 * 0.75 + 0.25 = 0.7.
        float scaleX = (Folder2.getStartScaleX(folder2) * f) + interpolation;
        float scaleY = (Folder2.getStartScaleY(folder2) * f) + interpolation;
        float translationX = Folder2.getStartTranslationX(folder2) * f;
        float translationY = Folder2.getStartTranslationY(folder2) * f;
        folder2.setScaleX(scaleX);
        folder2.setScaleY(scaleY);
        folder2.setTranslationX(translationX);
        folder2.setTranslationY(translationY);
        folder2.setAlpha(floatValue);
        // The background view fades with the raw fraction, just like the folder itself.
        Folder2.getBackgroundView(folder2).setAlpha(floatValue);
        float previewScaleX = (Folder2.getPreviewScaleX(folder2) * interpolation) + f;
        float previewScaleY = (Folder2.getPreviewScaleY(folder2) * interpolation) + f;
        float previewTranslationX = Folder2.getPreviewTranslationX(folder2) * interpolation;
        float previewTranslationY = Folder2.getPreviewTranslationY(folder2) * interpolation;
        // When Folder2 has no preview view, only the folder moves.
        if (Folder2.getPreviewView(folder2) != null) {
            Folder2.getPreviewView(folder2).setScaleX(previewScaleX);
            Folder2.getPreviewView(folder2).setScaleY(previewScaleY);
            Folder2.getPreviewView(folder2).setTranslationX(previewTranslationX);
            Folder2.getPreviewView(folder2).setTranslationY(previewTranslationY);
            // The preview is gone once interpolation reaches 0.2.
            Folder2.getPreviewView(folder2).setAlpha(1.0f - Math.min(interpolation * 5.0f, 1.0f));
        }
    }

    public final void updateFolderOpen(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Based on the raw fraction, so the preview below is fully faded once the animation is
        // half done.
        float min = Math.min(2.0f * floatValue, 1.0f);
        Folder folder = (Folder) this.owner;
        // Uses the expand interpolator, unlike the Folder2 path, which uses the open interpolator.
        float interpolation = Folder.getExpandInterpolator(folder).getInterpolation(floatValue);
        float f = 1.0f - interpolation;
        float scaleX = (Folder.getStartScaleX(folder) * f) + interpolation;
        float scaleY = (Folder.getStartScaleY(folder) * f) + interpolation;
        float translationX = Folder.getStartTranslationX(folder) * f;
        float translationY = Folder.getStartTranslationY(folder) * f;
        folder.setScaleX(scaleX);
        folder.setScaleY(scaleY);
        folder.setTranslationX(translationX);
        folder.setTranslationY(translationY);
        folder.setAlpha(floatValue);
        float previewScaleX = (Folder.getPreviewScaleX(folder) * interpolation) + f;
        float previewScaleY = (Folder.getPreviewScaleY(folder) * interpolation) + f;
        float previewTranslationX = Folder.getPreviewTranslationX(folder) * interpolation;
        float previewTranslationY = Folder.getPreviewTranslationY(folder) * interpolation;
        Folder.getPreviewView(folder).setScaleX(previewScaleX);
        Folder.getPreviewView(folder).setScaleY(previewScaleY);
        Folder.getPreviewView(folder).setTranslationX(previewTranslationX);
        Folder.getPreviewView(folder).setTranslationY(previewTranslationY);
        Folder.getPreviewView(folder).setAlpha(1.0f - min);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (branch) {
            case 0:
                updateFolderOpen(valueAnimator);
                return;
            default:
                updateFolder2Open(valueAnimator);
        }
    }
}
