package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.adcolony.sdk.k1_2;

import app.launcher.apps.BackgroundExecutor;

/**
 * The ad library's background runner, and its one receiver: when the network comes back, the ad
 * providers load again.
 */
public final class TaskHelper {
    public static BroadcastReceiver networkReceiver;

    /**
     * Runs task on a background thread, then onDone (when given) on the main thread.
     */
    public static void runInBackground(Runnable task, Runnable onDone) {
        BackgroundExecutor.execute(() -> {
            task.run();
            if (onDone != null) {
                new Handler(Looper.getMainLooper()).post(onDone);
            }
        });
    }

    public static synchronized void register(Context context) {
        if (networkReceiver != null) {
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                    runInBackground(new k1_2(1), null);
                }
            }
        };
        context.getApplicationContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
