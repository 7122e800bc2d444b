/*
 * Static wrappers around single View, Window, Context, StateListDrawable, PropertyMapper and SSL
 * socket calls, each acting only on its arguments with no shared state.
 */
package androidx.transition;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ssl.SSLSockets;
import android.os.Binder;
import android.view.View;
import android.view.Window;
import android.view.inspector.PropertyMapper;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class ViewApiHelper {

    /**
     * Parameters come value first and view second, the reverse of the receiver-then-value platform
     * call.
     */
    public static void setTransitionVisibility(int transitionVisibility, View view) {
        view.setTransitionVisibility(transitionVisibility);
    }

    /**
     * Returns whether the bind request was started, and connection callbacks run on the given
     * executor. The platform overload takes service, flags, executor, conn, an order that differs
     * from this method's parameters.
     */
    public static boolean bindServiceWithExecutor(Context context, Intent service, ServiceConnection conn, int flags, Executor executor) {
        return context.bindService(service, flags, executor, conn);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    /**
     * The string is the binder's interface descriptor.
     */
    public static Binder createRearDisplayBinder() {
        return new Binder("WINDOW_AREA_REAR_DISPLAY");
    }

    /**
     * The index is a position in the drawable's state list, in the order states were added; the
     * three getters read positions 1, 2 and 0.
     */
    public static Drawable getStateDrawableOne(StateListDrawable stateListDrawable) {
        return stateListDrawable.getStateDrawable(1);
    }

    public static Drawable getStateDrawableTwo(StateListDrawable stateListDrawable) {
        return stateListDrawable.getStateDrawable(2);
    }

    public static Drawable getStateDrawableZero(StateListDrawable stateListDrawable) {
        return stateListDrawable.getStateDrawable(0);
    }

    /**
     * Registers the inspectable int property named iconPadding and returns the id under which its
     * value is later written.
     */
    public static int mapIconPadding(PropertyMapper propertyMapper, int resId) {
        return propertyMapper.mapInt("iconPadding", resId);
    }

    public static void enableSessionTickets(SSLSocket sslSocket) {
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }
}
