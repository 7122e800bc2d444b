/*
 * Logs an error to logcat and appends it, with a timestamp, to logs.txt on a handler thread
 * started when first needed. Writes run in the order they are posted. Each call reschedules the
 * QUIT task to 120 s after the latest call.
 */
package logging;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.store.ProcessOrLoggerTask;

/**
 * Error log kept on disk: each line is appended to logs.txt in the app's files folder on a
 * background thread, which quits two minutes after the last write.
 */
public final class DebugLog {
    public static HandlerThread handlerThread;
    public static Handler handler;
    private static final ProcessOrLoggerTask QUIT = new ProcessOrLoggerTask(1);

    public static synchronized void log(Context context, String tag, String message) {
        Log.e(tag, message);
        // A thread that has finished is no longer alive, so the next log starts a fresh thread and
        // handler.
        if (handlerThread == null || !handlerThread.isAlive()) {
            handlerThread = new HandlerThread("DiskBasedLogger");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        File file = new File(context.getApplicationContext().getFilesDir(), "logs.txt");
        // The timestamp is taken on the caller's thread, so it marks when the error was logged,
        // not when it was written.
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                + " " + tag + ": " + message + "\n";
        handler.post(() -> {
            // The true flag opens the file in append mode, so it grows across calls and launches.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(line);
            } catch (IOException e) {
                Log.e("DiskBasedLogger", "Unable to write log", e);
            }
        });
        // Removing before reposting keeps a single pending QUIT: logs at 0 s and 90 s push it to
        // 210 s.
        handler.removeCallbacks(QUIT);
        handler.postDelayed(QUIT, 120000);
    }
}
