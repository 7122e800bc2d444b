/*
 * Live-effect item that only forwards its image resource, title resource and name to
 * LiveEffectItem, adding no state of its own.
 */
package launcher.d3d.droid13.launcher.liveEffect.bezierclock;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

public final class BezierClockItem extends LiveEffectItem {
  public BezierClockItem(int imageRes, int titleRes, String name) {
    super(imageRes, titleRes, name);
  }
}
