/*
 * Receives each color picked in a swatch's dialog. It repaints that swatch, writes the color into
 * the activity's color array at the swatch's index and resends the whole array to the preview
 * light.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import android.graphics.drawable.ColorDrawable;

import com.solririo.preferencelib.preferences.colorpicker.ColorChangedListener;

final class RGBLightSettingActivity$13$1 implements ColorChangedListener {
    final RGBLightSettingActivity$13 owner;

    public RGBLightSettingActivity$13$1(RGBLightSettingActivity$13 owner) {
        this.owner = owner;
    }
    @Override
    public final void onColorChanged(int newColor) {
        RGBLightSettingActivity$13 clickListener = owner;
        clickListener.imageView.setImageDrawable(new ColorDrawable(newColor));
        RGBLightSettingActivity activity = clickListener.activity;
        // The array is the activity's own field, so the new value is also what Done later saves.
        RGBLightSettingActivity.getColors(activity)[clickListener.index] = newColor;
        // The first color is repeated as the last one to close the loop
        if (clickListener.index == 0) {
            RGBLightSettingActivity.getColors(activity)[RGBLightSettingActivity.getColors(activity).length - 1] = newColor;
        }
        RGBLightSettingActivity.getLiveEffectSurfaceView(activity).getRGBLight().setRGBLightColors(RGBLightSettingActivity.getColors(activity));
    }
}
