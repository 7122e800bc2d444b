/*
 * Handles a tap in the border-type list: it records the tapped type on the activity, then sends
 * the activity's current border width with that type to the preview light, which takes both values
 * in one call.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

final class RGBLightSettingActivity$1 implements BorderTypeAdapter$OnItemClickListener {
    final RGBLightSettingActivity activity;
    public RGBLightSettingActivity$1(RGBLightSettingActivity activity) {
        this.activity = activity;
    }
    public final void onItemClick(BorderType borderType) {
        RGBLightSettingActivity activity = this.activity;
        RGBLightSettingActivity.setBorderType(activity, borderType.borderType);
        RGBLightSettingActivity.getLiveEffectSurfaceView(activity).getRGBLight().setBorderWidthAndType(
                RGBLightSettingActivity.getBorderWidth(activity), RGBLightSettingActivity.getBorderType(activity));
    }
}
