/*
 * One seek-bar listener shared by three controls, with type choosing the setting: the activity
 * passes 0 for the bottom radius, 1 for the notch height and 2 for the notch top width. Each
 * accepted change is stored on the activity and then sent to the preview light, and the touch
 * callbacks do nothing.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import android.widget.SeekBar;

final class RGBLightSettingActivity$4 implements SeekBar.OnSeekBarChangeListener {
    /**
     * Selects the branch; any value other than 0 and 1 reaches the notch top width branch.
     */
    public final int type;
    final RGBLightSettingActivity this$0;
    public RGBLightSettingActivity$4(RGBLightSettingActivity page0, int i) {
        this.type = i;
        this.this$0 = page0;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (type) {
            case 0: {
                RGBLightSettingActivity activity = this.this$0;
                RGBLightSettingActivity.setBottomRadius(activity, progress);
                RGBLightSettingActivity.getLiveEffectSurfaceView(activity).getRGBLight().setBottomRadius(progress, true);
                break;
            }
            case 1: {
                RGBLightSettingActivity activity = this.this$0;
                RGBLightSettingActivity.setNotchHeight(activity, progress);
                RGBLightSettingActivity.getLiveEffectSurfaceView(activity).getRGBLight().setNotchHeight(progress, true);
                break;
            }
            default:
                // Values of 10 or less are ignored, so dragging from 120 down to 8 leaves both the
                // field and the preview at the last reported progress above 10.
                if (progress > 10) {
                    RGBLightSettingActivity activity = this.this$0;
                    RGBLightSettingActivity.setNotchTopWidth(activity, progress);
                    RGBLightSettingActivity.getLiveEffectSurfaceView(activity).getRGBLight().setNotchTopWidth(progress, true);
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (type) {
            case 0:
                break;
            case 1:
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
            case 1:
                break;
            default:
                break;
        }
    }
}
