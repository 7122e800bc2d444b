/*
 * Rewarded ad load callback that overrides load failure with an empty method.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadHandler extends RewardedAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
