package launcher.d3d.droid13.launcher.liveEffect.blooba;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

/**
 * Water drops that gather on the screen and run down; color is the tint of the drops.
 */
public final class WaterDropItem extends LiveEffectItem {
    private final int color;

    public WaterDropItem(int imageID, int textID, String name, int color) {
        super(imageID, textID, name);
        this.color = color;
    }

    public final int getColor() {
        return color;
    }
}
