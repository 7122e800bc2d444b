package o3;

import android.os.Handler;
import android.os.Looper;

import app.launcher.apps.BackgroundExecutor;

/** Runs work in the background, then its follow-up on the main thread. */
public final class AsyncRunner {
    public static void run(final Runnable background, final Runnable ui) {
        final Handler main = new Handler(Looper.getMainLooper());
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                background.run();
                main.post(ui);
            }
        });
    }
}
