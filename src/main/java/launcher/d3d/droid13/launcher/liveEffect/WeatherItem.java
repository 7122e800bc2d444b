/*
 * Live-effect item that only passes its image, title and name on.
 */
package launcher.d3d.droid13.launcher.liveEffect;

public final class WeatherItem extends LiveEffectItem {
    public WeatherItem(int imageRes, int titleRes, String name) {
        super(imageRes, titleRes, name);
    }
}
