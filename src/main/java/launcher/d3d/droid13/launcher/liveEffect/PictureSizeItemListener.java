/*
 * Handles an item click on the picture effect screen. It parses the item name as an integer size,
 * stores it on the PictureEffectSettingActivity, then reapplies the effect.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import androidx.appcompat.app.AppCompatActivity;

final class PictureSizeItemListener implements LiveEffectSettingAdapter$OnItemClickListener, PictureEffectSettingAdapter.OnItemClickListener {
    final AppCompatActivity activity;

    public PictureSizeItemListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(String itemName) {
        // The activity must be a PictureEffectSettingActivity and the name must be numeric, or the
        // cast or parseInt throws.
        PictureEffectSettingActivity.setSize((PictureEffectSettingActivity) activity, Integer.parseInt(itemName));

        ((PictureEffectSettingActivity) activity).setLiEffectItem();
        return true;
    }
}
