/*
 * Declares nothing; PresetStyleAdapter casts any registered listener to RGBLightSettingActivity$2.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

public interface PresetStyleAdapter$OnItemClickListener {
}
