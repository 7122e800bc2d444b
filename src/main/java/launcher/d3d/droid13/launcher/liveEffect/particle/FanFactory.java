/*
 * Picks which particle class create builds from variant. Variant 0 gives a FanParticle, and any
 * other value gives a Peach1Particle with its flip flag set to true.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import app.gesture.LauncherUtils;

public final class FanFactory extends LauncherUtils {

    /**
     * The variant is fixed at construction, so every particle from one factory is the same class.
     */
    public final int variant;

    public FanFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public Particle create(int[] textureId, int[] texturePath, int[] weight, int type, int[] wh) {
        switch (variant) {
            case 0:
                return new FanParticle(textureId, texturePath, weight, type, wh);
            case 1:
                return new Peach1Particle(textureId, texturePath, weight, type, wh, true);
        }
        return new Peach1Particle(textureId, texturePath, weight, type, wh, true);
    }

}
