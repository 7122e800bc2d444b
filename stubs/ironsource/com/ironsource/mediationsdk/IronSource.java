package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

/**
 * Stand-in for ironSource's IronSource (the SDK is not served by any registry). Initialising
 * completes, but no interstitial ever fills: a load ends in onAdLoadFailed with a no-fill error
 * (code 509) on the main thread, so no interstitial is ready and none is shown.
 */
public final class IronSource {
    public static final int NO_FILL_ERROR_CODE = 509;

    private static LevelPlayInterstitialListener interstitialListener;

    public enum AD_UNIT {
        INTERSTITIAL
    }

    private IronSource() {
    }

    /**
     * This stub ignores the app key and ad units and always posts completion to the main thread,
     * unlike the ironSource SDK, which first initialises the given ad units.
     */
    public static void init(Activity activity, String appKey, InitializationListener listener, AD_UNIT... adUnits) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
        }
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
    }

    public static void setOfferwallListener(OfferwallListener listener) {
    }

    /**
     * Always false here; the ironSource SDK gives true once an interstitial has loaded.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static boolean isInterstitialPlacementCapped(String placementName) {
        return false;
    }

    public static void loadInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onAdLoadFailed(new IronSourceError(NO_FILL_ERROR_CODE, "No fill")));
        }
    }

    public static void showInterstitial() {
        showInterstitial(null);
    }

    public static void showInterstitial(String placementName) {
        LevelPlayInterstitialListener listener = interstitialListener;
        if (listener != null) {
            listener.onAdShowFailed(new IronSourceError(NO_FILL_ERROR_CODE, "No ads to show"),
                    new AdInfo(AD_UNIT.INTERSTITIAL.name()));
        }
    }
}
