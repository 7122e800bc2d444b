/*
 * Opens a color picker for one swatch of the color grid. The index and image view it holds let the
 * nested listener update that same swatch and array slot.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import android.view.View;
import android.widget.ImageView;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerDialog;

final class RGBLightSettingActivity$13 implements View.OnClickListener {
    final RGBLightSettingActivity activity;
    final int index;
    final ImageView imageView;
    public RGBLightSettingActivity$13(RGBLightSettingActivity activity, int index, ImageView imageView) {
        this.activity = activity;
        this.index = index;
        this.imageView = imageView;
    }
    @Override
    public final void onClick(View v) {
        // The dialog starts at the color now stored at this index, so reopening a swatch shows its
        // last edit.
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(activity,
                RGBLightSettingActivity.getColors(activity)[index]);
        colorPickerDialog.colorChangedListener = new RGBLightSettingActivity$13$1(this);
        colorPickerDialog.setAlphaSliderVisible(true);
        colorPickerDialog.setHexValueEnabled(false);
        colorPickerDialog.show();
    }
}
