package com.adcolony.sdk;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The listener of an interstitial ad. Only the members that the app's files use are here;
 * the SDK is never configured in this build, so no ad is loaded and no message reaches a
 * controller.
 */
public class s_2 {
    public void onOpened(r_2 ad) {
    }

    public void onRequestNotFilled(v_2 zone) {
    }

    public void onAudioStopped(r_2 ad) {
    }

    public void onAudioStarted(r_2 ad) {
    }
}
