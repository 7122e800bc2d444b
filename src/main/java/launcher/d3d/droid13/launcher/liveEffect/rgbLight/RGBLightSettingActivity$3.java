/*
 * Tracks the top-radius seek bar. Every progress change, whether from the user or from code, is
 * stored as the activity's top radius and pushed at once to the preview light.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import android.widget.SeekBar;

final class RGBLightSettingActivity$3 implements SeekBar.OnSeekBarChangeListener {
    final RGBLightSettingActivity activity;
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        RGBLightSettingActivity activity = this.activity;
        // Stored first so that Done saves the value last shown in the preview.
        RGBLightSettingActivity.setTopRadius(activity, progress);
        RGBLightSettingActivity.getLiveEffectSurfaceView(activity).getRGBLight().setTopRadius(progress, true);
    }
    public RGBLightSettingActivity$3(RGBLightSettingActivity activity) {
        this.activity = activity;
    }
}
