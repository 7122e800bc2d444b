package launcher.d3d.droid13.launcher.liveEffect.particle;

import app.gesture.LauncherUtils;

import launcher.d3d.droid13.launcher.util.AssetsDatabaseManager;

public final class LotusFactory extends LauncherUtils {

	/**
	 * This one helper is passed to every LotusParticle this factory creates, so they all share it.
	 */
	private final AssetsDatabaseManager collisionHelper;

	public LotusFactory() {
		collisionHelper = new AssetsDatabaseManager();
	}

	@Override
	public Particle create(int[] texture, int[] width, int[] height, int frame,int[] bitmap) {
		return new LotusParticle(texture, width, height, frame, bitmap, collisionHelper);
	}

}
