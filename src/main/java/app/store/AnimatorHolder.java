package app.store;

import java.util.List;

/**
 * Serves several roles, chosen by constructor. A palette: the colour swatches that a quantizer
 * found in a picture. A holder of a menu animation (animator) or of a built value (value) for the
 * object it was made for (target, mode).
 */
public final class AnimatorHolder {
    public final int mode;
    public final Object target;
    public final List swatches;
    public Object animator;
    public Object value;

    public AnimatorHolder(List swatches) {
        this.mode = 0;
        this.target = null;
        this.swatches = swatches;
    }

    public AnimatorHolder(Object target, int mode) {
        this.mode = mode;
        this.target = target;
        this.swatches = null;
    }
}
