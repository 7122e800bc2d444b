package launcher.d3d.droid13.launcher.liveEffect.particle;

public final class Turpeth4Factory extends ParticleGroup.ParticleFactoryAdapter {

    @Override
    public Particle create(int[] windowSize, int[] baseSpeed, int[] acceleration, int activeTime,
            int[] rubbishFrame) {
        // Lotus1Particle takes only the textures; the type and type textures are not used.
        return new Lotus1Particle(windowSize, baseSpeed, acceleration);
    }
}
