/*
 * Particle factory that passes all five arguments straight into a new SunflowerParticle.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

public final class SunflowerFactory extends ParticleGroup.ParticleFactoryAdapter {
    @Override
    public final Particle create(int[] width, int[] height, int[] pic, int type, int[] color) {
        return new SunflowerParticle(width, height, pic, type, color);
    }
}
