/*
 * Another app-open load callback that adds nothing to the SDK base class.
 */
package ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadListener extends AppOpenAd.AppOpenAdLoadCallback {}
