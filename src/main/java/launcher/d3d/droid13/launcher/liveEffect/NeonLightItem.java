/*
 * Effect item that the surface view replaces with the neon light effect saved in preferences.
 */
package launcher.d3d.droid13.launcher.liveEffect;

public final class NeonLightItem extends LiveEffectItem {
    public NeonLightItem(int imageID, int textID, String name) {
        super(imageID, textID, name);
    }
}
