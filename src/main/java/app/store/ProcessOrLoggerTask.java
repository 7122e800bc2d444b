/*
 * Runnable whose mode picks one action: 0 kills the current process, and any other value stops the
 * disk logger thread held in DebugLog and clears its static thread and handler fields.
 */
package app.store;

import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import logging.DebugLog;

public final class ProcessOrLoggerTask implements Runnable {
    public final int mode;

    public ProcessOrLoggerTask(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                int pid = Process.myPid();
                Process.killProcess(pid);
                return;
            default:
                HandlerThread handlerThread = DebugLog.handlerThread;
                if (handlerThread != null && handlerThread.isAlive()) {
                    // quitSafely lets messages already due finish before the looper stops; both
                    // fields are cleared even when it returns false.
                    boolean quit = DebugLog.handlerThread.quitSafely();
                    if (!quit) {
                        String message = "Unable to quit disk-based logger HandlerThread";
                        String tag = "DiskBasedLogger";
                        Log.e(tag, message);
                    }
                    DebugLog.handlerThread = null;
                    DebugLog.handler = null;
                }
                return;
        }
    }
}
