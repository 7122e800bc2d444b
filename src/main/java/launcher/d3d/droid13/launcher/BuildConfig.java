package launcher.d3d.droid13.launcher;

/**
 * The build's constants, as the Android build would generate them.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "launcher.d3d.droid13.launcher";
    public static final String FLAVOR = "";
}
