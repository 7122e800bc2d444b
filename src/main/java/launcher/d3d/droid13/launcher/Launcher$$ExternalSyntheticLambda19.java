/*
 * Wraps a single Launcher reference, passed in at construction and kept in a final field.
 */
package launcher.d3d.droid13.launcher;

public final class Launcher$$ExternalSyntheticLambda19 {
    public final Launcher launcher;

    public Launcher$$ExternalSyntheticLambda19(Launcher launcher2) {
        this.launcher = launcher2;
    }
}
