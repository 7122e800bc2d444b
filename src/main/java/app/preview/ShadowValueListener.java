package app.preview;

import android.graphics.Color;
import android.widget.SeekBar;

import com.android.customization.model.shadow.IconShadowOption;
import com.android.customization.model.shadow.ShadowSectionController;

/**
 * The shadow sheet's value bars. Mode 0 is the alpha bar: the custom shadow (sheet mode 5) keeps
 * it in dy, which that mode reads as its alpha, the others in their colour's alpha channel. Mode 1
 * is the size bar (radius). Each change is applied at once.
 */
public final class ShadowValueListener implements SeekBar.OnSeekBarChangeListener {
    public final ShadowSettingsSheet sheet;
    public final int mode;

    public ShadowValueListener(ShadowSettingsSheet sheet, int mode) {
        this.sheet = sheet;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        if (mode == 0) {
            sheet.binding.alphaValue.setText(String.valueOf(value));
        } else {
            sheet.binding.opacityValue.setText(String.valueOf(value));
        }
        if (sheet.callbacks == null) {
            return;
        }
        ShadowSectionController controller = (ShadowSectionController) sheet.callbacks;
        IconShadowOption.ShadowConfig config = controller.selectedConfig;
        if (config == null) {
            return;
        }
        if (mode == 0) {
            if (sheet.mode == 5) {
                config.dy = value;
            } else {
                config.color = Color.argb(value, Color.red(config.color), Color.green(config.color), Color.blue(config.color));
            }
        } else {
            config.radius = value;
        }
        controller.optionManager.apply(controller.option, controller);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
