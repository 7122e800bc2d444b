/*
 * Builds LotusParticle instances that all share the one CollisionHelper made with this factory, so
 * each particle's rectangle comes from, and is checked through, the same helper.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import app.gesture.LauncherUtils;


public final class LotusFactory extends LauncherUtils {

	private final CollisionHelper collisionHelper;

	public LotusFactory() {
		collisionHelper = new CollisionHelper();
	}

	@Override
	public Particle create(int[] texture, int[] width, int[] height, int frame,int[] bitmap) {
		return new LotusParticle(texture, width, height, frame, bitmap, collisionHelper);
	}

}
