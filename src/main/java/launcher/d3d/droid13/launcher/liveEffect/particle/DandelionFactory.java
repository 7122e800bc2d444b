/*
 * Particle factory that builds a DandelionParticle from the given arguments, always passing true
 * as the final flag.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

public final class DandelionFactory extends ParticleGroup.ParticleFactoryAdapter {
    @Override
    public final Particle create(int[] width, int[] height, int[] pic, int type, int[] color) {
        return new DandelionParticle(width, height, pic, type, color, true);
    }
}
