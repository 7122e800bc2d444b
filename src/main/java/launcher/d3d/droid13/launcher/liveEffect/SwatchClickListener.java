/*
 * Opens a colour picker for one swatch of the neon light colour grid. It holds the grid's shared
 * colour array, the swatch index and the swatch's image. The picker starts at colors[index], and
 * ColorSwatchListener, built around this listener, writes the chosen colour back into that slot
 * and repaints the image.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import android.view.View;
import android.widget.ImageView;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerDialog;

final class SwatchClickListener implements View.OnClickListener {

    final LiveEffectSettingActivity activity;
    final int[] colors;
    final int index;
    final ImageView imageView;

    public SwatchClickListener(LiveEffectSettingActivity activity, int[] colorList, int i,
                               ImageView imageView) {
        this.activity = activity;
        this.colors = colorList;
        this.index = i;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        int currentColor = colors[index];
        ColorPickerDialog mColorPickerDialog = new ColorPickerDialog(activity, currentColor);
        // Passing this listener is what lets ColorSwatchListener reach the array, index, image and
        // activity. Alpha and hex entry are turned off, so only opaque colours are picked.
        mColorPickerDialog.colorChangedListener = new ColorSwatchListener(this);
        mColorPickerDialog.setAlphaSliderVisible(false);
        mColorPickerDialog.setHexValueEnabled(false);
        mColorPickerDialog.show();
    }
}
