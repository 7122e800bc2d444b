/*
 * Adds nothing to LiveEffectItem; the constructor passes its three arguments on unchanged.
 */
package launcher.d3d.droid13.launcher.liveEffect;

public final class AnimalsItem extends LiveEffectItem {
    public AnimalsItem(int i, int i2, String str) {
        super(i, i2, str);
    }
}
