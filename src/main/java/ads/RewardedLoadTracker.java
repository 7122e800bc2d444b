/*
 * Rewarded ad load callback with no overrides of its own.
 */
package ads;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadTracker extends RewardedAdLoadCallback {}
