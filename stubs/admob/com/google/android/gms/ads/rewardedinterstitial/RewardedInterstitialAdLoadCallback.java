package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback (the SDK is not served by any
 * registry).
 */
public abstract class RewardedInterstitialAdLoadCallback {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
