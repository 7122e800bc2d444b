/*
 * Reacts to the notch switch: it stores the new state, passes it to the preview light and shows or
 * hides the notch controls to match.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import android.view.View;
import android.widget.CompoundButton;

final class RGBLightSettingActivity$7 implements CompoundButton.OnCheckedChangeListener {
    final RGBLightSettingActivity activity;
    public RGBLightSettingActivity$7(RGBLightSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RGBLightSettingActivity activity = this.activity;
        RGBLightSettingActivity.setNotchEnable(activity, isChecked);
        RGBLightSettingActivity.getLiveEffectSurfaceView(activity).getRGBLight().setEnableNotch(isChecked, true);
        // Reads the stored flag back rather than isChecked; both hold the same value here because
        // it was just set.
        RGBLightSettingActivity.getNotchContainer(activity).setVisibility(
                RGBLightSettingActivity.isNotchEnable(activity) ? View.VISIBLE : View.GONE);
    }
}
