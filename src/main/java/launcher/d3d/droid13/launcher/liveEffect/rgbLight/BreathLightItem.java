/*
 * Live-effect item that carries breath colors in addition to the base item's two ints and name;
 * getBreathColors returns the stored array itself, not a copy.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

public final class BreathLightItem extends LiveEffectItem {

    private final int[] breathColors;

    public BreathLightItem(int i, int i2, String name, int[] breathColors) {
        super(i, i2, name);
        this.breathColors = breathColors;
    }

    public final int[] getBreathColors() {
        return breathColors;
    }
}
