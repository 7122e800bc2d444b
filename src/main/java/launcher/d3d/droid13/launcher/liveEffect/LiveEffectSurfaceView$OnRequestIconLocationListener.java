/*
 * Callback type the surface view stores for icon-location requests; it declares no methods.
 */
package launcher.d3d.droid13.launcher.liveEffect;

public interface LiveEffectSurfaceView$OnRequestIconLocationListener {
}
