/*
 * Receives bind and unbind callbacks for the OpenID service and keeps the resulting interface in
 * the shared PrefsHelper's prefsCache field. On connect it uses the binder's local interface when
 * that has the right type, and otherwise wraps the binder in a BinderProxy. It then wakes a thread
 * waiting on appContext. On disconnect the cached interface is cleared.
 */
package app.openid;

import app.ipc.BinderProxy;
import app.ipc.OpenIdInterface;
import app.task.PrefsHelper;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class OpenIdServiceConnection implements ServiceConnection {

    public final PrefsHelper state;

    public OpenIdServiceConnection(PrefsHelper state) {
        this.state = state;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        OpenIdInterface service;
        if (iBinder == null) {
            service = null;
        } else {
            // Use the in-process interface when available, otherwise wrap the remote binder
            IInterface local = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (local != null && local instanceof OpenIdInterface) {
                service = (OpenIdInterface) local;
            } else {
                BinderProxy proxy = new BinderProxy();
                proxy.remote = iBinder;
                service = proxy;
            }
        }
        // The field is written before notify, so a woken waiter finds the service already set;
        // notify must be called while holding the appContext monitor.
        state.prefsCache = service;
        synchronized (state.appContext) {
            state.appContext.notify();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        state.prefsCache = null;
    }
}
