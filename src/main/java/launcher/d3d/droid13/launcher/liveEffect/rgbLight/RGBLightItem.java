/*
 * Holds one RGB light preset: colors, cycle time, border type and border width, on top of the base
 * item's two ints and name. The fields are final, but getColors returns the stored array itself,
 * so writes through it change the preset.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

public final class RGBLightItem extends LiveEffectItem {

    private final int[] colors;
    private final int cycleTime;
    private final int borderType;
    private final int borderWidth;

    public RGBLightItem(int i, int i2, String name, int[] colors, int cycleTime, int borderType, int borderWidth) {
        super(i, i2, name);
        this.colors = colors;
        this.cycleTime = cycleTime;
        this.borderType = borderType;
        this.borderWidth = borderWidth;
    }

    public final int getBorderType() {
        return borderType;
    }

    public final int getBorderWidth() {
        return borderWidth;
    }

    public final int[] getColors() {
        return colors;
    }

    public final int getCycleTime() {
        return cycleTime;
    }
}
