/*
 * Rewarded interstitial load callback whose failure override is empty, so load errors are neither
 * logged nor retried.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import debug.DebugConfig;

public final class RewardedInterstitialLoadHandler extends RewardedInterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
