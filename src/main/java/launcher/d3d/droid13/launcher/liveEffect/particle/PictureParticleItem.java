/*
 * Describes a picture live effect and answers its edge type, picture paths, scale and
 * random-picture setting. A preview item returns the values given through its setters, while other
 * items read them from shared preferences or BitmapUtils keyed by the item's name, so saved
 * settings apply to every item with that name.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.content.Context;
import android.preference.PreferenceManager;

import app.gesture.BitmapUtils;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

public final class PictureParticleItem extends LiveEffectItem {
    private int edgeType;
    private final boolean isPreview;
    private boolean isRandomPicture = false;
    private final int count;
    private String[] picturePaths;
    private float scale;

    public PictureParticleItem(int resId, int previewImage, int count, boolean isPreview, String name) {
        super(resId, previewImage, name);
        this.count = count;
        this.isPreview = isPreview;
    }

    public final int getCount() { return this.count; }

    public final int getEdgeType(Context context) {
        if (this.isPreview) {
            return this.edgeType;
        }
        // Edge type 0 when nothing is saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_picture_effect_edge_" + getName(), 0);
    }

    public final String[] getPicturePaths(Context context) {
        if (this.isPreview) {
            return this.picturePaths;
        }
        return BitmapUtils.getPrefPictureEffectPicturePath(context, getName());
    }

    public final float getScale(Context context) {
        if (this.isPreview) {
            return this.scale;
        }
        int prefPictureEffectSize = BitmapUtils.getPrefPictureEffectSize(context, getName());
        // Stored size 0 maps to 0.8, 2 to 1.2, and anything else, such as 1, to 1.0.
        return prefPictureEffectSize == 0 ? 0.8f : prefPictureEffectSize == 2 ? 1.2f : 1.0f;
    }

    public final boolean isRandomPicture(Context context) {
        if (this.isPreview) {
            return this.isRandomPicture;
        }
        // A stored picture number of -1 means random; the default 0, used when nothing is saved,
        // gives false.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(new StringBuilder().append("pref_picture_effect_picture_number_").append(getName()).toString(), 0) == -1;
    }

    public final void setEdgeType(int edgeType) { this.edgeType = edgeType; }

    public final void setPicturePaths(String[] picturePaths) { this.picturePaths = picturePaths; }

    public final void setRandomPicture() { this.isRandomPicture = true; }

    public final void setScale(float scale) { this.scale = scale; }
}
