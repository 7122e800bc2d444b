/*
 * Holds one ComponentKey, exposes it and uses that key's string form as its own.
 */
package launcher.d3d.droid13.launcher.util;

public final class ComponentKeyMapper<T> {
    protected final ComponentKey mComponentKey;

    public ComponentKeyMapper(ComponentKey componentKey) {
        this.mComponentKey = componentKey;
    }

    public final ComponentKey getComponentKey() {
        return this.mComponentKey;
    }

    public final String toString() {
        return this.mComponentKey.toString();
    }
}
