package debug;

/**
 * The ad library's log level (0: off).
 */
public final class DebugConfig {
    public static int level = 0;
}
