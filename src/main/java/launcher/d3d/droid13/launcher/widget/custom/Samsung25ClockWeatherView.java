/*
 * An empty final class with no fields, constructors or methods.
 */
package launcher.d3d.droid13.launcher.widget.custom;

public final class Samsung25ClockWeatherView {
}
