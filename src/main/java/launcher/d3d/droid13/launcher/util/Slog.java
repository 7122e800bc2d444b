package launcher.d3d.droid13.launcher.util;

import android.os.Trace;

/**
 * Marks the span of a method in the system trace, named after the method that calls start.
 */
public final class Slog {
    public static void traceMethodStart() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        String name = stack.length > 3 ? stack[3].getClassName() + "." + stack[3].getMethodName() : "Slog";
        Trace.beginSection(name.length() > 127 ? name.substring(name.length() - 127) : name);
    }

    public static void traceMethodEnd() {
        Trace.endSection();
    }
}
