package com.adcolony.sdk;

import android.app.Dialog;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. An alert dialog that the SDK shows for an ad. Only the members that the app's files use
 * are here; the SDK is never configured in this build, so no ad is loaded and no message reaches a
 * controller.
 */
public class f4 {
    public Dialog b;
    public boolean c;
}
