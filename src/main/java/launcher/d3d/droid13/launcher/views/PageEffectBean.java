/*
 * Holds one grid entry: icon resource id, display title and stored effect name.
 */
package launcher.d3d.droid13.launcher.views;

final class PageEffectBean {
    int iconId;
    String title;
    String effectName;
}
