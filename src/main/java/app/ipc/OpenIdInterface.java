package app.ipc;

import android.os.IInterface;

/**
 * The OpenID service's interface, com.heytap.openid.IOpenID.
 */
public interface OpenIdInterface extends IInterface {
}
