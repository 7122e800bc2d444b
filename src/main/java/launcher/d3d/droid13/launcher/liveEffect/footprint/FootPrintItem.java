/*
 * Adds an array of footprint image resource ids to the base icon, name and type name; the getter
 * returns the same array reference.
 */
package launcher.d3d.droid13.launcher.liveEffect.footprint;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

public final class FootPrintItem extends LiveEffectItem {
    private final int[] resourcesID;

    public FootPrintItem(int iconResID, int nameID, String typeName, int[] resourcesID) {
        super(iconResID, nameID, typeName);
        this.resourcesID = resourcesID;
    }

    public int[] getResourcesID() {
        return resourcesID;
    }
}
