package launcher.d3d.droid13.launcher.liveEffect.particle;

public final class Turpeth4Factory extends ParticleGroup.ParticleFactoryAdapter {

    @Override
    public Particle create(int[] windowSize, int[] baseSpeed, int[] acceleration, int activeTime,
            int[] rubbishFrame) {
        // Each call hands all five arguments unchanged to a new Lotus1Particle.
        return new Lotus1Particle(windowSize, baseSpeed, acceleration, activeTime, rubbishFrame);
    }
}
