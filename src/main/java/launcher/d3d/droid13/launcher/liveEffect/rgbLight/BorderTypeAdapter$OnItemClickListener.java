/*
 * Declares nothing; BorderTypeAdapter casts any registered listener to RGBLightSettingActivity$1.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

public interface BorderTypeAdapter$OnItemClickListener {
}
