/*
 * Turns system close-dialogs broadcasts into a home-key callback. The constructor builds the
 * filter and a receiver that keeps a reference back to this manager, and registerReceiver attaches
 * that receiver to the stored context. Each broadcast's reason extra is matched, and only a
 * home-key reason reaches OnKeyDownListener.onHomeDown. The listener is read when each broadcast
 * arrives, so it may be set before or after registration.
 */
package launcher.d3d.droid13.launcher.keydownmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public final class KeyDownManager {
    /**
     * Null until setOnKeyDownListener is called or after destroy; broadcasts arriving while it is
     * null notify no one.
     */
    private OnKeyDownListener onKeyDownListener = null;
    private Context mContext;
    private IntentFilter homeFilter;
    /**
     * Cleared once unregistered, so calling unRegisterReceiver and then destroy unregisters from
     * the context only once.
     */
    private KeyDownReceiver keyDownReceiver;

    public KeyDownManager(Context context) {
        this.mContext = context;
        this.homeFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.keyDownReceiver = new KeyDownReceiver(this);
    }

    public final void setOnKeyDownListener(OnKeyDownListener listener) {
        this.onKeyDownListener = listener;
    }

    public final void registerReceiver() {
        IntentFilter intentFilter;
        KeyDownReceiver receiver = this.keyDownReceiver;
        // After unRegisterReceiver or destroy the receiver is null, so registering again is a
        // silent no-op.
        if (receiver != null && (intentFilter = this.homeFilter) != null) {
            ContextCompat.registerReceiver(this.mContext, receiver, intentFilter, 2);
        }
    }

    public final void unRegisterReceiver() {
        KeyDownReceiver receiver = this.keyDownReceiver;
        if (receiver != null) {
            this.mContext.unregisterReceiver(receiver);
            this.keyDownReceiver = null;
        }
    }

    public final void destroy() {
        KeyDownReceiver receiver = this.keyDownReceiver;
        if (receiver != null) {
            this.mContext.unregisterReceiver(receiver);
            this.keyDownReceiver = null;
        }
        this.onKeyDownListener = null;
        this.mContext = null;
        this.homeFilter = null;
    }

    /**
     * Static accessor the nested receiver uses to read the current listener on each broadcast.
     */
    public static OnKeyDownListener getOnKeyDownListener(KeyDownManager keyDownManager) {
        return keyDownManager.onKeyDownListener;
    }

    public interface OnKeyDownListener {
        void onHomeDown();
    }

    static final class KeyDownReceiver extends BroadcastReceiver {
        final KeyDownManager keyDownManager;

        public KeyDownReceiver(KeyDownManager keyDownManager) {
            this.keyDownManager = keyDownManager;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            String stringExtra;
            String action = intent.getAction();
            // Broadcasts with another action or without a reason extra are dropped.
            if (action != null && action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS") && (stringExtra = intent.getStringExtra("reason")) != null) {
                // Reasons map to 0 for assist, 1 for recent apps and 2 for home key, and anything
                // else maps to -1; only 2 reaches the listener.
                int c = -1;
                switch (stringExtra) {
                    case "assist":
                        c = 0;
                        break;
                    case "recentapps":
                        c = 1;
                        break;
                    case "homekey":
                        c = 2;
                        break;
                    default:
                        break;
                }
                KeyDownManager manager = this.keyDownManager;
                switch (c) {
                    // The listener interface has no callback for assist or recent apps, so these
                    // reasons end without notifying it.
                    case 0:
                    case 1:
                        if (KeyDownManager.getOnKeyDownListener(manager) != null) {
                            KeyDownManager.getOnKeyDownListener(manager).getClass();
                            return;
                        }
                        return;
                    case 2:
                        if (KeyDownManager.getOnKeyDownListener(manager) != null) {
                            KeyDownManager.getOnKeyDownListener(manager).onHomeDown();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
