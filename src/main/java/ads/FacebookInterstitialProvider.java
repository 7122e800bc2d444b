/*
 * Loads and hands out Facebook Audience Network interstitial ads for one placement, and also
 * serves as the SDK listener for that ad's events. prepare and preloadAd pass the same kinds of
 * gates, in different orders, before replacing the InterstitialAd and setting loadState to
 * loading. The gates are: the Facebook app is installed (preloadAd also needs a network
 * connection), the stored package name matches, the request interval has elapsed, the daily
 * counters allow it, and AdManager.startLoading agrees. The listener callbacks then update the
 * shared daily counters and loadState. When a fallback is set, isReady, getAd and prepare delegate
 * to it, and preloadAd returns early.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.gesture.LauncherUtils;
import app.store.DispatchRunnable2;
import app.util.SdkUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdsManager;

public final class FacebookInterstitialProvider extends AdProvider implements InterstitialAdListener, NativeAdsManager.Listener {
    /**
     * Caches the installed check: -1 means unchecked, 1 installed, 0 not installed; it is static
     * and nothing here resets it, so the package lookup runs once per process.
     */
    public static int facebookInstalled = -1;
    public InterstitialAd interstitialAd;

    public static boolean isFacebookInstalled(Context context) {
        if (FacebookInterstitialProvider.facebookInstalled == -1) {
            PackageManager p = context.getPackageManager();
            try {
                if (p.getPackageInfo("com.facebook.katana", 0) != null) {
                    FacebookInterstitialProvider.facebookInstalled = 1;
                } else {
                    FacebookInterstitialProvider.facebookInstalled = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FacebookInterstitialProvider.facebookInstalled = 0;
            }
        }
        if (FacebookInterstitialProvider.facebookInstalled == 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isReady() {
        if (fallbackProvider != null) {
            return fallbackProvider.isReady();
        }

        toString();

        // Only the interstitial type can ever be ready; any other adType reports false.
        switch (adType) {
            case "interstitial":
                if (this.interstitialAd == null || this.interstitialAd != null && !this.interstitialAd.isAdLoaded()) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getAd() {
        if (this.fallbackProvider != null) {
            return this.fallbackProvider.getAd();
        }

        toString();


        switch (adType) {
            case "interstitial":
                // Callers get null when no ad is held, when the held ad has not finished loading,
                // or when the type is not interstitial.
                if (this.interstitialAd == null || (this.interstitialAd != null && !this.interstitialAd.isAdLoaded())) {
                    return null;
                }

                return this.interstitialAd;
            default:
                return null;
        }
    }

    @Override
    public void prepare(Context context) {
        if (!isFacebookInstalled(context)) {
            return;
        }

        // Loading goes ahead only when the package name stored in damixgg_pref equals this app's
        // package name; a missing key reads as the empty string and blocks loading.
        SharedPreferences pref = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);

        String pkgName = pref.contains("pkg_name") ? pref.getString("pkg_name", "") : "";
        if (!TextUtils.equals(pkgName, context.getPackageName())) {
            return;
        }

        int clicks = AdManager.getCounter(context, "daily_click_ad");
        int shows = AdManager.getCounter(context, "daily_show_ad");

        int filled = AdManager.getCounter(context,"daily_req_ad_filled");
        int noFilled = AdManager.getCounter(context,"daily_req_ad_no_filled");

        // Loading is skipped only when all three daily limits are exceeded at once; exceeding the
        // request limit alone, while shows are still at or below maxShows, still loads.
        if (filled + noFilled > AdManager.maxRequests && shows > AdManager.maxShows && clicks > AdManager.maxClicks) {

            return;
        }

        // The interval is in seconds and converted to milliseconds below. Example: an interval of
        // 30 with the last request 20,000 ms ago gives 20,000 < 30,000, so the call returns
        // without loading.
        long limit = LauncherAdHelper.getRequestInterval(context);

        long diff = System.currentTimeMillis() - this.lastRequestTime;
        if (diff < limit * 1000) {

            return;
        }

        // A false result from AdManager.startLoading stops the load; it is checked after
        // throttling and before the fallback hand-off, so a fallback is only prepared when it is
        // approved.
        boolean ok = AdManager.startLoading(context);
        if (!ok) {

            return;
        }

        // With a fallback set, the fallback does the preparing and this provider's own ad is left
        // untouched.
        if (this.fallbackProvider != null) {
            this.fallbackProvider.prepare(context);
            return;
        }

        super.prepare(context);

        switch (adType) {
            case "interstitial": {
                // An existing ad that is loading is left alone, and one that loaded is reused
                // until isStale reports more than an hour since the fill. The states fail and
                // none, or no ad at all, fall through to a new load.
                if (this.interstitialAd != null && !TextUtils.equals(this.loadState, "fail") && !TextUtils.equals(this.loadState, "none")) {
                    if (!TextUtils.equals(this.loadState, "suc")) {
                        return;
                    }
                    if (!this.isStale()) {
                        return;
                    }
                }

                // The previous instance is destroyed before the reference is overwritten, so it is
                // not left allocated once replaced.
                if (this.interstitialAd != null) {
                    this.interstitialAd.destroy();
                }
                InterstitialAd interstitialAd = new InterstitialAd(context, this.placementId);

                this.interstitialAd = interstitialAd;

                // This object is passed as the ad listener, so the load, error and display
                // callbacks below are invoked on it and update loadState.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
                this.loadState = "loading";
                this.lastRequestTime = System.currentTimeMillis();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void preloadAd(Context context) {
        if (context == null) {
            return;
        }

        // Both conditions are logged as events before being acted on, so every attempt is recorded
        // even when it is then skipped.
        boolean fb = isFacebookInstalled(context);
        boolean connection = SdkUtils.isNetworkConnected();
        LauncherUtils.logEvent(context, "newad_fb_request_fb_para", fb ? "hasfb" : "nofb");
        LauncherUtils.logEvent(context, "newad_fb_request_conn_para", connection ? "hasconn" : "noconn");
        if (fb && connection) {
            long limit = LauncherAdHelper.getRequestInterval(context);

            long diff = System.currentTimeMillis() - this.lastRequestTime;
            if (diff < limit * 1000) {

                return;
            }

            SharedPreferences pref = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
            String pkgName = pref.contains("pkg_name") ? pref.getString("pkg_name", "") : "";
            if (!TextUtils.equals(pkgName, context.getPackageName())) {
                return;
            }

            // Unlike prepare, preloadAd does not forward to a fallback; it just returns.
            if (this.fallbackProvider != null) {
                return;
            }

            int clicks = AdManager.getCounter(context, "daily_click_ad");
            int shows = AdManager.getCounter(context, "daily_show_ad");
            int filled = AdManager.getCounter(context,"daily_req_ad_filled");
            int noFilled = AdManager.getCounter(context,"daily_req_ad_no_filled");

            if (filled + noFilled > AdManager.maxRequests && shows > AdManager.maxShows && clicks > AdManager.maxClicks) {
                return;
            }

            if (!AdManager.startLoading(context)) {
                return;
            }
            this.toString();

            switch (this.adType) {
                case "interstitial": {
                    // Stricter than prepare: an existing ad that is loading or loaded is kept even
                    // when stale, and only fail or none triggers a new load.
                    if (this.interstitialAd != null && !TextUtils.equals(this.loadState, "fail") && !TextUtils.equals(this.loadState, "none")) {

                        return;
                    }

                    if (this.interstitialAd != null) {
                        this.interstitialAd.destroy();
                    }
                    InterstitialAd interstitialAd = new InterstitialAd(context, this.placementId);
                    this.interstitialAd = interstitialAd;

                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
                    this.lastRequestTime = System.currentTimeMillis();
                    this.loadState = "loading";
                    return;
                }
                default:
                    return;
            }
        }

    }


    @Override
    public void onAdClicked(Ad ad) {
        // The click is counted in the daily counter that the load gates compare with maxClicks.
        AdManager.incrementCounter(AdManager.application, "daily_click_ad");

    }

    @Override
    public void onAdError(AdError adError) {
        // onAdError and onError both count a no-fill, which the load gates add to filled requests
        // when checking maxRequests; this one sets fail without releasing the held ad.
        adError.getErrorMessage();
        this.toString();
        AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");

        this.loadState = "fail";
    }

    @Override
    public void onError(Ad ad, AdError err) {
        AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");

        // The ad reference is dropped and loadState set to fail only when an ad is held; the
        // no-fill count rises either way, so with no ad held the state stays as it was.
        InterstitialAd interstitialAd = this.interstitialAd;

        if (interstitialAd != null) {
            this.interstitialAd = null;
            this.loadState = "fail";
            err.getErrorCode();
            err.getErrorMessage();
            this.toString();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The shown ad is destroyed and the state reset to none, so the next prepare or preloadAd
        // call loads a fresh one instead of reusing it.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
            this.loadState = "none";
        }

        AdManager.getInstance(AdManager.application);

        // The task runs on the main handler two seconds later, by which time the ad fields above
        // have already been reset.
        AdManager.mainHandler.postDelayed(new DispatchRunnable2(this, 18), 2000L);

        this.toString();

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        this.toString();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Setting lastRequestTime back to -1 on an impression lifts the request-interval throttle,
        // so the next prepare or preloadAd may load right away; the impression also counts as a
        // daily show.
        this.lastRequestTime = -1L;
        AdManager.incrementCounter(AdManager.application, "daily_show_ad");
    }

}
