/*
 * OpenIdInterface whose asBinder returns whatever IBinder was assigned to remote.
 */
package app.ipc;

import android.os.IBinder;

public final class BinderProxy implements OpenIdInterface {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
