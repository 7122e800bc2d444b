package launcher.d3d.droid13.launcher.liveEffect.particle;

import app.gesture.LauncherUtils;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

/**
 * A GL particle effect: the drawables it uses as textures, how many particles of each type it
 * shows, and the factory that makes them.
 */
public final class ParticleItem extends LiveEffectItem {
    private final LauncherUtils factory;
    private final int[] textures;
    private final int[] counts;

    public ParticleItem(int imageID, int textID, String name, LauncherUtils factory, int[] textures, int... counts) {
        super(imageID, textID, name);
        this.factory = factory;
        this.textures = textures;
        this.counts = counts;
    }

    public final LauncherUtils getFactory() {
        return factory;
    }

    public final int[] getTextures() {
        return textures;
    }

    public final int[] getCounts() {
        return counts;
    }
}
