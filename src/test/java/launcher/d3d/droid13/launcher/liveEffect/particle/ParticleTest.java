/*
 * Exercises particle setup, update and restart on snow and rain particles and on a ParticleGroup
 * built from a factory.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The particle life cycle that every particle effect rests on. */
@RunWith(RobolectricTestRunner.class)
public class ParticleTest {
    /**
     * Single-entry size and texture arrays shared by the one-type particles.
     */
    private static final int[] SIZE = {40};
    private static final int[] TEXTURE = {7};

    @Test
    public void theVariantChosenInTheConstructorDecidesTheFirstLife() {
        SnowParticle bubble = new SnowParticle(SIZE, SIZE, TEXTURE, 1);
        // The 0.5625 passed here is 1080 divided by 1920.
        bubble.setup(1080, 1920, 0.5625f, 1.0f, 1.0f);
        // Variant 1 rises from the bottom edge to just past the top, and never rotates.
        assertEquals(-1.0f, bubble.startY, 0f);
        assertEquals(1.1f, bubble.endY, 1e-5f);
        bubble.update(10);
        assertEquals(0f, bubble.getAngle(), 0f);
    }

    @Test
    public void aLifeEndsAndTheNextStartsOver() {
        RainParticle drop = new RainParticle(SIZE, SIZE, TEXTURE, 0);
        drop.setup(1080, 1920, 0.5625f, 1.0f, 1.0f);
        assertTrue(drop.activeTime > 0);
        // Advancing one step past the remaining active time ends the life, and the particle
        // restarts with a fresh counter below activeTime.
        drop.update(drop.activeTime - drop.currentActiveTime + 1);
        assertTrue(drop.currentActiveTime < drop.activeTime);
        assertEquals(0, drop.getTextureIndex());
    }

    @Test
    public void aFactoryMakesTheCountsOfEachTypeWithItsOwnTexture() {
        // Counts 5 and 1 give five particles of type 0 and one of type 1, six in all; index 5
        // holds the type-1 particle, whose texture index is 1.
        ParticleGroup group = new ParticleGroup(new DandelionFactory(), new int[]{10, 80}, new int[]{10, 80}, new int[]{3, 4}, new int[]{5, 1});
        group.setup(720, 1280);
        assertEquals(6, group.getParticles().size());
        Particle head = group.getParticles().get(5);
        assertEquals(1, head.type);
        assertEquals(1, head.getTextureIndex());
    }
}
