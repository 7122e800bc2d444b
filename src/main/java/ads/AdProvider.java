/*
 * Base state for one ad placement. Subclasses implement readiness, retrieval and preloading, while
 * this class keeps the load-state string, the request and fill timestamps, and an optional
 * fallback provider that subclasses may delegate to. A successful fill raises the shared daily
 * filled counter and records the fill time, which isStale later checks against a one-hour window.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;

public abstract class AdProvider {
    public String source = "fb";
    public String place = "Boost";
    public String adType = "interstitial";
    public String placementId;
    public String label;
    /**
     * Holds one of none, loading, fail or suc; subclasses test it by string equality, so these
     * exact spellings matter.
     */
    public String loadState = "none"; //none loading fail suc
    /**
     * -1 means no request yet; the current time minus -1 is then huge, so interval checks against
     * it always pass.
     */
    public long lastRequestTime = -1;
    public long lastAttemptTime = -1;
    public long lastFilledTime = -1;

    public AdProvider fallbackProvider;

    public abstract boolean isReady();

    public abstract Object getAd();

    public void prepare(Context context) {
        toString();
    }

    public abstract void preloadAd(Context context);

    public final void markFilled() {
        AdManager.incrementCounter(AdManager.application, "daily_req_ad_filled");
        loadState = "suc";
        toString();
        lastFilledTime = System.currentTimeMillis();
        if (TextUtils.equals(place, "setting") || TextUtils.equals(place, "edit_mode")) {
            System.currentTimeMillis();
        }
    }

    public void onAdLoaded(Ad ad) {
        markFilled();
    }

    public void onAdsLoaded() {
        markFilled();
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public final void setFallback(AdProvider provider) {
        this.fallbackProvider = provider;
    }

    @Override
    public final String toString() {
        return " place:" + place + " source:" + source + " Type:" + adType + " pid:" + placementId;
    }

    public final boolean isStale() {
        // Stale when never filled or filled more than 3,600,000 ms (one hour) ago; for example, a
        // fill 61 minutes ago gives true and one 59 minutes ago gives false.
        return this.lastFilledTime < 0 || System.currentTimeMillis() - this.lastFilledTime > 3600000;
    }
}
