/*
 * Callback type the adapter stores for item clicks; it declares no methods.
 */
package launcher.d3d.droid13.launcher.liveEffect;

public interface LiveEffectSettingAdapter$OnItemClickListener {
}
