/*
 * Opens a colour picker seeded with the sheet's colour. Each pick is rebuilt with the alpha bar's
 * progress as its alpha, stored on the sheet and its preview, then written into the shadow
 * controller's selected config and applied.
 */
package app.preview;

import android.graphics.Color;
import android.view.View;

import com.android.customization.model.shadow.IconShadowOption;
import com.android.customization.model.shadow.ShadowSectionController;
import com.solririo.preferencelib.preferences.colorpicker.ColorPickerDialog;

/**
 * The shadow sheet's colour swatch: opens the colour picker on the shadow's colour; the picked
 * colour keeps the alpha of the alpha bar and is applied at once.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final ShadowSettingsSheet sheet;
    public final ShadowValueListener alphaListener;

    public ColorClickListener(ShadowSettingsSheet sheet, ShadowValueListener alphaListener) {
        this.sheet = sheet;
        this.alphaListener = alphaListener;
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialog dialog = new ColorPickerDialog(view.getContext(), sheet.color);
        // The dialog's own alpha slider is hidden because alpha comes only from the sheet's alpha
        // bar.
        dialog.setAlphaSliderVisible(false);
        dialog.colorChangedListener = picked -> {
            // Only the RGB of the pick is kept. For example, progress 128 with pure red gives
            // 0x80FF0000.
            int color = Color.argb(sheet.binding.alphaSeekBar.getProgress(),
                    Color.red(picked), Color.green(picked), Color.blue(picked));
            sheet.color = color;
            sheet.binding.colorPreview.setColor(color);
            if (sheet.callbacks != null) {
                ShadowSectionController controller = (ShadowSectionController) sheet.callbacks;
                IconShadowOption.ShadowConfig config = controller.selectedConfig;
                // With no selected config nothing is applied, even though the sheet and preview
                // already show the new colour.
                if (config != null) {
                    config.color = color;
                    controller.optionManager.apply(controller.option, controller);
                }
            }
        };
        dialog.show();
    }
}
