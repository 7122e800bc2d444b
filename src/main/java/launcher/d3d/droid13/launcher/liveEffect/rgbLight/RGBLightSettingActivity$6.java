package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import android.widget.SeekBar;

/**
 * Shared listener for two seek bars. Type 0 turns the speed bar into the activity's cycle time,
 * and any other type (the activity passes 1) sets the notch bottom radius. Each result is stored
 * on the activity and sent to the preview light.
 */
final class RGBLightSettingActivity$6 implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    final RGBLightSettingActivity this$0;
    public RGBLightSettingActivity$6(RGBLightSettingActivity page0, int i) {
        this.type = i;
        this.this$0 = page0;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (type) {
            case 0: {
                RGBLightSettingActivity activity = this.this$0;
                int i;
                if (progress == 0) {
                    i = 0;
                } else {
                    // Progress above 90 leaves the cycle time unchanged
                    if (progress > 90) {
                        break;
                    }
                    // Higher progress gives a shorter cycle: progress 40 gives (100 - 40) * 100 =
                    // 6000 and progress 90 gives 1000, and onCreate maps 6000 back to progress 40.
                    i = (100 - progress) * 100;
                }
                // Reached only for progress 0 through 90; above that the break skips both the
                // store and the preview update.
                RGBLightSettingActivity.setCycleTime(activity, i);
                RGBLightSettingActivity.getLiveEffectSurfaceView(activity).getRGBLight().setCycleTime(RGBLightSettingActivity.getCycleTime(activity));
                break;
            }
            default: {
                RGBLightSettingActivity activity = this.this$0;
                RGBLightSettingActivity.setNotchBottomRadius(activity, progress);
                RGBLightSettingActivity.getLiveEffectSurfaceView(activity).getRGBLight().setNotchBottomRadius(progress, true);
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (type) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (type) {
            case 0:
                break;
            default:
                break;
        }
    }
}
