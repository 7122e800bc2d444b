/*
 * Interstitial load callback with no overrides, relying entirely on the SDK base class.
 */
package ads;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadHandler extends InterstitialAdLoadCallback {}
