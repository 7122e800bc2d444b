/*
 * Builds one shared PrefsHelper when the class loads, with null service, package and signature
 * fields, a fresh lock object, and a connection callback bound to it.
 */
package app.openid;

import app.task.PrefsHelper;

public abstract class OpenIdHolder {
    public static final PrefsHelper sharedState;

    static {
        PrefsHelper instance = new PrefsHelper();
        sharedState = instance;
        instance.prefsCache = null;
        instance.packageName = null;
        instance.signatureHash = null;
        instance.appContext = new Object();
        instance.handler = new OpenIdServiceConnection(instance);
    }
}
