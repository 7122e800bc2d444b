package app.picker;

import android.animation.ValueAnimator;

import com.renmeria.RenmeRiaEdit;

/**
 * Fades the DIY editor's tabs and list in as the animator runs.
 */
public final class ShowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RenmeRiaEdit edit;
    public final int mode;

    public ShowUpdateListener(RenmeRiaEdit edit, int mode) {
        this.edit = edit;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        edit.tabGroup.setAlpha(alpha);
        edit.imagePicker.setAlpha(alpha);
    }
}
