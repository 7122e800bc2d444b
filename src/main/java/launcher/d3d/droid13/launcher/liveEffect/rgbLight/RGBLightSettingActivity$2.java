/*
 * Forwards a tap on a preset style to the activity's setPresetStyle, which applies that preset to
 * the fields, controls and preview.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

final class RGBLightSettingActivity$2 implements PresetStyleAdapter$OnItemClickListener {
    final RGBLightSettingActivity activity;
    public RGBLightSettingActivity$2(RGBLightSettingActivity activity) {
        this.activity = activity;
    }
    public final void onItemClick(RGBLightItem rgbLightItem) {
        activity.setPresetStyle(rgbLightItem);
    }
}
