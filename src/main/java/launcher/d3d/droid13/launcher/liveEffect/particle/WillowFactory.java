/*
 * Builds particles from size, order, timing and alpha arrays. Variant 0 yields a WillowParticle, 1
 * a DandelionParticle, and any other value a SnowParticle, which its six-argument constructor
 * fixes at variant 3.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import app.gesture.LauncherUtils;

public final class WillowFactory extends LauncherUtils {


    public WillowFactory(int variant) {
        particleVariant = variant;
    }

    public final int particleVariant;


    @Override
    public final Particle create(int[] sizes, int[] orders, int[] timeRanges, int orderSizeOffset, int[] alphaRanges) {
        switch (particleVariant) {
            case 0:
                return new WillowParticle(sizes, orders, timeRanges, orderSizeOffset, alphaRanges);
            case 1:
                return new DandelionParticle(sizes, orders, timeRanges, orderSizeOffset, alphaRanges, true);
            default:
                return new SnowParticle(sizes, orders, timeRanges, orderSizeOffset, alphaRanges, true);
        }
    }

}
