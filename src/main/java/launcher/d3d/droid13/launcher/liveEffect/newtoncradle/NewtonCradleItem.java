/*
 * Supplies a cradle's pictures and size factor: a preview item returns what its setters stored,
 * while any other item reads both from preferences under its name.
 */
package launcher.d3d.droid13.launcher.liveEffect.newtoncradle;

import android.content.Context;

import app.gesture.BitmapUtils;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

public final class NewtonCradleItem extends LiveEffectItem {

	private final boolean isPreview;
	
	private String[] picturePaths;
	
	private float scale;
	
	public NewtonCradleItem(boolean isPreview, String name, int width, int height) {
		super(width, height, name);
		this.isPreview = isPreview;
	}
	
	public String[] getPicturePaths(Context context) {
		if (isPreview) {
			return picturePaths;
		} else {
			return BitmapUtils.getPrefPictureEffectPicturePath(context, getName());
		}
	}
	
	public void setPicturePaths(String[] picturePath) {
		picturePaths = picturePath;
	}

	public void setScale(final float scale) {
		this.scale = scale;
	}
	
	/**
	 * Preference size 0 maps to 0.8, 2 to 1.2 and any other value to 1.0; a preview whose scale
	 * was never set returns 0.
	 */
	public float getScale(Context context) {
		if (isPreview) {
			return scale;
		} else {
			int size = BitmapUtils.getPrefPictureEffectSize(context, getName());
			float scale = 1.0f;
			if (size == 0) {
				scale = 0.8f;
			} else if (size == 2) {
				scale = 1.2f;
			}
			return scale;
		}
	}
	
	@Override
	public int getFrame() {
		return 40;
	}
}
