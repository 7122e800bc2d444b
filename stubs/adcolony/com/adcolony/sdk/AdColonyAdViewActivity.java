package com.adcolony.sdk;

import android.app.Activity;

/**
 * Stand-in for the AdColony SDK 4.8.0's banner-ad activity, which no registry serves. The SDK is
 * never configured in this build, so this activity is never shown; e() closes it.
 */
public class AdColonyAdViewActivity extends Activity {
    public void e() {
        finish();
    }
}
