package launcher.d3d.droid13.launcher.icon;

/**
 * One corner of an outline: its radius in the 100x100 box and how it is drawn.
 */
public final class CornerConfig {
    public final int radius;
    public final CornerType type;

    public CornerConfig(int radius, CornerType type) {
        this.radius = radius;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerConfig)) {
            return false;
        }
        CornerConfig other = (CornerConfig) o;
        return radius == other.radius && type == other.type;
    }

    @Override
    public int hashCode() {
        return radius * 31 + type.hashCode();
    }
}
