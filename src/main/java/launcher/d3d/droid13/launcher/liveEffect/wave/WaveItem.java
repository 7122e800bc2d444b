package launcher.d3d.droid13.launcher.liveEffect.wave;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

/**
 * The ripple effect over the wallpaper; Wave reads the wallpaper itself.
 */
public final class WaveItem extends LiveEffectItem {
    public WaveItem(int imageID, int textID, String name) {
        super(imageID, textID, name);
    }
}
