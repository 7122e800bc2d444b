/*
 * Routes seek bar progress to one of two targets, chosen by the mode given at construction. Mode 0
 * treats the target as a ShadowSettingsSheet. It writes the progress, shifted by 180, as a signed
 * angle into the sheet's label and into the selected shadow config's dx, then applies the option.
 * Any other mode treats the target as a Wallpaper3dPreview and stores progress divided by 20 as
 * the vertical parallax sensitivity, both in a field and in the default shared preferences.
 */
package app.preview;

import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.android.customization.model.shadow.IconShadowOption;
import com.android.customization.model.shadow.ShadowSectionController;
import com.evmeria.store.Wallpaper3dPreview;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Cast according to mode; a target of the wrong type for its mode throws ClassCastException.
     */
    public final Object fragment;

    public SeekBarListener(Object obj ,int i) {
        this.fragment = obj;
        this.mode = i;
    }
    public final int mode;
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (mode){
            case 0:
                ShadowSettingsSheet shadowSettingsSheet = (ShadowSettingsSheet) this.fragment;
                Object obj2 = shadowSettingsSheet.callbacks;
                // Without callbacks, neither the label nor the config is updated.
                if (obj2 != null) {
                    // Progress 0 to 360 maps to -180 to 180; for example, 90 gives -90.
                    shadowSettingsSheet.binding.angleValue.setText("" + (i - 180));
                    ShadowSectionController shadowSectionController = (ShadowSectionController) shadowSettingsSheet.callbacks;
                    IconShadowOption.ShadowConfig shadowConfig = shadowSectionController.selectedConfig;
                    if (shadowConfig != null) {
                        shadowConfig.dx = i - 180;
                        shadowSectionController.optionManager.apply(shadowSectionController.option, shadowSectionController);
                        break;
                    }
                }
                break;
                default:
                    // For example, progress 30 gives a sensitivity of 1.5.
                    float f = (float) i * 1.0f/20.0f;
                    Wallpaper3dPreview wallpaper3dPreview = (Wallpaper3dPreview) this.fragment;
                    wallpaper3dPreview.sensitivityY = f;
                    // apply() updates the preferences in memory and writes them to disk
                    // asynchronously.
                    PreferenceManager.getDefaultSharedPreferences(wallpaper3dPreview).edit().putFloat("parallax_wallpaper_sensitivity_y",f).apply();
          }
    }
    private final void onBlurChanged(SeekBar seekBar) {
    }
    private final void onSensitivityChanged(SeekBar seekBar) {
    }
    private final void onShadowChanged(SeekBar seekBar) {
    }
    private final void onShadowCommitted(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = mode;
    }
}
