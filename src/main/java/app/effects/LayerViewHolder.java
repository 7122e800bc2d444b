package app.effects;

import android.animation.Animator;
import android.view.View;

import app.store.AnimationCallbackListener;

/**
 * A view that is shown and drawn on a hardware layer while it animates
 * (AnimationCallbackListener kind 3).
 */
public final class LayerViewHolder {
    public final View targetView;

    public LayerViewHolder(View targetView) {
        this.targetView = targetView;
    }

    public Animator.AnimatorListener listener() {
        return new AnimationCallbackListener(this, 3);
    }
}
