package app.store;

import com.google.android.gms.internal.play_billing.zzai;

import com.zenleria.magicsurfaceview.MagicSurfaceView;

import java.util.List;

import magicsurface.Scene;

/**
 * Serves several roles, chosen by constructor. A palette: the colour swatches that a quantizer
 * found in a picture. A holder of a menu animation (animator) or of a built value (value) for the
 * object it was made for (target, mode). Made with a mode and a flag, it builds Play Billing's
 * product details query: value is the list of products to look up. Made for a MagicSurfaceView,
 * it builds the view's scene.
 */
public final class AnimatorHolder {
    public final int mode;
    public final Object target;
    public final List swatches;
    public Object animator;
    public Object value;
    /** In the scene-builder role (for a MagicSurfaceView), the scene being built. */
    public final Object scene;

    public AnimatorHolder(List swatches) {
        this.mode = 0;
        this.target = null;
        this.swatches = swatches;
        this.scene = null;
    }

    public AnimatorHolder(Object target, int mode) {
        this.mode = mode;
        this.target = target;
        this.swatches = null;
        this.scene = null;
    }

    /** The scene builder of a MagicSurfaceView: objects go into scene, build() hands it over. */
    public AnimatorHolder(MagicSurfaceView view) {
        this.mode = 0;
        this.target = view;
        this.swatches = null;
        this.scene = new Scene();
    }

    public Scene build() {
        return (Scene) scene;
    }

    public AnimatorHolder(int mode, boolean unused) {
        this.mode = mode;
        this.target = null;
        this.swatches = null;
        this.scene = null;
    }

    public void setProductList(List products) {
        this.value = zzai.zzj(products);
    }
}
