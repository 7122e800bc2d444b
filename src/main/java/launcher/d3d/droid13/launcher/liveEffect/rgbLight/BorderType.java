/*
 * Pairs a preview image resource id with the border type value that choosing it applies.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

public final class BorderType {
    public final int borderType;
    public final int resourcesId;

    public BorderType(int resourcesId, int borderType) {
        this.resourcesId = resourcesId;
        this.borderType = borderType;
    }
}
