package app.store;

import com.google.android.gms.internal.play_billing.zzai;

import java.util.List;

/**
 * Serves several roles, chosen by constructor. A palette: the colour swatches that a quantizer
 * found in a picture. A holder of a menu animation (animator) or of a built value (value) for the
 * object it was made for (target, mode). Made with a mode and a flag, it builds Play Billing's
 * product details query: value is the list of products to look up.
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

    public AnimatorHolder(int mode, boolean unused) {
        this.mode = mode;
        this.target = null;
        this.swatches = null;
    }

    public void setProductList(List products) {
        this.value = zzai.zzj(products);
    }
}
