/*
 * Abstract Binder base for OpenIdInterface implementations, with defaultCode fixed at 0.
 */
package app.ipc;

import android.os.Binder;

public abstract class BinderStub extends Binder implements OpenIdInterface {
    public final static int defaultCode = 0;
}
