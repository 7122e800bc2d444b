package com.adcolony.sdk;

import android.app.Activity;

/**
 * Stand-in for the AdColony SDK 4.8.0's interstitial-ad activity, which no registry serves. The
 * SDK is never configured in this build, so this activity is never shown.
 */
public class AdColonyInterstitialActivity extends Activity {
}
