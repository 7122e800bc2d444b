/*
 * Maps a seek bar to the selected icon shadow's vertical offset, centred on zero. Each change
 * shows the signed value on the sheet. When the sheet has callbacks and a config is selected, the
 * value is stored as dy and the shadow option is applied again.
 */
package app.preview;

import android.widget.SeekBar;

import com.android.customization.model.shadow.IconShadowOption;
import com.android.customization.model.shadow.ShadowSectionController;

import preview.ShadowSettingsCallback;

public final class ShadowYOffsetListener implements SeekBar.OnSeekBarChangeListener {
    public final ShadowSettingsSheet owner;

    public ShadowYOffsetListener(ShadowSettingsSheet sheet) {
        this.owner = sheet;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int val, boolean fromUser) {
        // The bar's midpoint is zero. With max 40, progress 0 gives -20, 20 gives 0 and 40 gives
        // 20.
        int yOffset = val - (seekBar.getMax() / 2);
        ShadowSettingsSheet sheet = this.owner;
        sheet.binding.offsetYValue.setText(String.valueOf(yOffset));
        ShadowSettingsCallback callbacks = sheet.callbacks;
        if (callbacks != null) {
            float f = (float) yOffset;
            // Any ShadowSettingsCallback that is not a ShadowSectionController fails this cast.
            ShadowSectionController controller = (ShadowSectionController) callbacks;
            IconShadowOption.ShadowConfig config = controller.selectedConfig;
            // With no config selected, only the label updates.
            if (config != null) {
                config.dy = (int) f;
                controller.optionManager.apply(controller.option, controller);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
