/*
 * Runnable that, when run, calls a on the receiver's b field with its c field, and does nothing
 * while b is null.
 */
package app.network;

import com.ironsource.environment.NetworkStateReceiver;
import com.ironsource.s9;

/**
 * Helper for notifying about network state.
 */
public final class NetworkStateNotifier implements Runnable {

    public final NetworkStateReceiver receiver;

    public NetworkStateNotifier(NetworkStateReceiver receiver) {
        this.receiver = receiver;
    }


    @Override
    public void run() {
        final s9 l = this.receiver.b;
        if (l != null) {
            l.a(this.receiver.c);
        }
    }
}
