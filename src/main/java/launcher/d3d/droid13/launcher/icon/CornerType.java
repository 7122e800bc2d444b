package launcher.d3d.droid13.launcher.icon;

/**
 * How a corner is drawn: a circular arc, or a squircle curve that bends towards the corner point.
 */
public enum CornerType {
    ROUND,
    SQUIRCLE
}
