package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import android.widget.SeekBar;

/**
 * One seek-bar listener shared by three controls, chosen by type: 0 drives the border width, 1 the
 * notch top radius, and any other value (the activity passes 2) the notch bottom width. Accepted
 * values are stored on the activity and then sent to the preview light, and the touch callbacks do
 * nothing.
 */
final class RGBLightSettingActivity$5 implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    final RGBLightSettingActivity this$0;
    public RGBLightSettingActivity$5(RGBLightSettingActivity page0, int i) {
        this.type = i;
        this.this$0 = page0;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (type) {
            case 0:
                // Widths of 5 or less are dropped, which leaves the stored width at its last
                // accepted value; for example, moving to 4 keeps a previous 12.
                if (progress > 5) {
                    RGBLightSettingActivity activity = this.this$0;
                    RGBLightSettingActivity.setBorderWidth(activity, progress);
                    // The light takes width and type together, so the current border type is read
                    // back from the activity and resent unchanged.
                    RGBLightSettingActivity.getLiveEffectSurfaceView(activity).getRGBLight().setBorderWidthAndType(
                            RGBLightSettingActivity.getBorderWidth(activity), RGBLightSettingActivity.getBorderType(activity));
                    break;
                }
                break;
            case 1: {
                RGBLightSettingActivity activity = this.this$0;
                RGBLightSettingActivity.setNotchTopRadius(activity, progress);
                RGBLightSettingActivity.getLiveEffectSurfaceView(activity).getRGBLight().setNotchTopRadius(progress, true);
                break;
            }
            default:
                // The notch bottom width only accepts values above 10, like the notch top width
                // branch of the other shared listener.
                if (progress > 10) {
                    RGBLightSettingActivity activity = this.this$0;
                    RGBLightSettingActivity.setNotchBottomWidth(activity, progress);
                    RGBLightSettingActivity.getLiveEffectSurfaceView(activity).getRGBLight().setNotchBottomWidth(progress, true);
                    break;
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
