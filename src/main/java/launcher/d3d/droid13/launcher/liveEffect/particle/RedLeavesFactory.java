/*
 * Builds RedLeavesParticle instances, forwarding every argument unchanged and always passing true
 * as the hardware acceleration flag.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import app.gesture.LauncherUtils;

public final class RedLeavesFactory extends LauncherUtils {
    @Override
    public final Particle create(int[] textureWidth, int[] textureHeight, int[] textureId, int type, int[] floatData) {
        return new RedLeavesParticle(textureWidth, textureHeight, textureId, type, floatData, true);
    }
}
