package threading;

/**
 * The ad library's debug switch for its threads.
 */
public final class ThreadUtils {
    public static boolean debug = false;
}
