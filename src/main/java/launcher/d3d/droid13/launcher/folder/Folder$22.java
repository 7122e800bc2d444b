/*
 * Animation update listener with two uses chosen by branch. Branch 0 drives the alpha and scale of
 * a Folder's first and second buttons together; any other value fades a Drawable owner.
 */
package launcher.d3d.droid13.launcher.folder;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

final class Folder$22 implements ValueAnimator.AnimatorUpdateListener {
    public final int branch;
    final Object owner;

    public Folder$22(Object drawable, int i) {
        this.branch = i;
        this.owner = drawable;
    }

    public final void updateButtons(ValueAnimator valueAnimator) {
        Folder folder = (Folder) owner;
        float value;
        value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Alpha and scale share one value, so at 0.5 each button is half transparent and half
        // size.
        Folder.getFirstButton(folder).setAlpha(value);
        Folder.getFirstButton(folder).setScaleX(value);
        Folder.getFirstButton(folder).setScaleY(value);
        Folder.getSecondButton(folder).setAlpha(value);
        Folder.getSecondButton(folder).setScaleX(value);
        Folder.getSecondButton(folder).setScaleY(value);
    }

    public final void updateDrawableAlpha(ValueAnimator valueAnimator) {
        Drawable drawable = (Drawable) this.owner;
        if (drawable != null) {
            // Maps 0..1 onto 0..255. The int cast truncates, so 0.5 gives 127. A null drawable is
            // skipped.
            drawable.setAlpha((int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f));
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.branch) {
            case 0:
                updateButtons(valueAnimator);
                return;
            default:
                updateDrawableAlpha(valueAnimator);
        }
    }
}
