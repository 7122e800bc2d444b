package launcher.d3d.droid13.launcher.liveEffect.particle;

import app.gesture.LauncherUtils;

import java.util.ArrayList;

/**
 * The particles of one effect: count particles of each type, made by the effect's factory from
 * the loaded textures, set up for the surface and advanced together.
 */
public final class ParticleGroup {
    private final ArrayList<Particle> mParticles = new ArrayList<>();

    /**
     * counts[t] particles of type t. With one type it draws from every texture; with several, type
     * t draws texture t.
     */
    public ParticleGroup(LauncherUtils factory, int[] textureWidth, int[] textureHeight, int[] textureHandle, int[] counts) {
        for (int type = 0; type < counts.length; type++) {
            int[] typeTextures = counts.length > 1 && type < textureHandle.length ? new int[]{type} : null;
            for (int i = 0; i < counts[type]; i++) {
                Particle particle = factory.create(textureWidth, textureHeight, textureHandle, type, typeTextures);
                if (particle != null) {
                    mParticles.add(particle);
                }
            }
        }
    }

    /** The scene is 2 * aspect wide and 2 high. */
    public final void setup(int width, int height) {
        float xMax = height == 0 ? 1.0f : width / (float) height;
        for (Particle particle : mParticles) {
            particle.setup(width, height, xMax, 1.0f, 1.0f);
        }
    }

    public final void update(long elapsed) {
        for (Particle particle : mParticles) {
            particle.update(elapsed);
        }
    }

    public final void setGravityValues(float[] values) {
        for (Particle particle : mParticles) {
            particle.setGravityValues(values);
        }
    }

    public final ArrayList<Particle> getParticles() {
        return mParticles;
    }

    /** Same role as LauncherUtils' factory: makes one particle of a given type. */
    public static class ParticleFactoryAdapter extends LauncherUtils {
    }
}
