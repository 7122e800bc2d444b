/*
 * App-open ad load callback with no overrides; every behaviour comes from the SDK base class.
 */
package ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {}
