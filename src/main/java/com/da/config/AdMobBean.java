/*
 * Loads and hands out one AdMob interstitial for placementId, recording the load state and request
 * time in inherited fields. When fallbackProvider is set, readiness, the ad and loading are all
 * delegated to it instead.
 */
package com.da.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.AdManager;
import ads.AdProvider;

/**
 * The AdMob interstitial of one ad config entry. admobEnabled tells the ad manager to start the
 * AdMob SDK.
 */
public final class AdMobBean extends AdProvider {
    public static boolean admobEnabled = true;
    public InterstitialAd interstitialAd;

    @Override
    public boolean isReady() {
        // Without a fallback, the bean is ready once an interstitial has loaded.
        return this.fallbackProvider != null ? this.fallbackProvider.isReady() : this.interstitialAd != null;
    }

    @Override
    public Object getAd() {
        return this.fallbackProvider != null ? this.fallbackProvider.getAd() : this.interstitialAd;
    }

    @Override
    public void prepare(Context context) {
        if (this.fallbackProvider != null) {
            this.fallbackProvider.prepare(context);
            return;
        }
        // A load already in progress, or AdManager.startLoading returning false, skips the
        // request.
        if (TextUtils.equals(this.loadState, "loading") || !AdManager.startLoading(context)) {
            return;
        }
        // State and time are set before the asynchronous load starts, so a second prepare during
        // it returns early.
        this.loadState = "loading";
        this.lastRequestTime = System.currentTimeMillis();
        InterstitialAd.load(context, this.placementId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                AdMobBean.this.interstitialAd = ad;
                markFilled();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
                AdMobBean.this.interstitialAd = null;
                // Only "loading" blocks prepare, so after this failure the next prepare requests
                // again.
                AdMobBean.this.loadState = "fail";
            }
        });
    }

    @Override
    public void preloadAd(Context context) {
        prepare(context);
    }
}
