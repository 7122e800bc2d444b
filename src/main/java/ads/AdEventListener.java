/*
 * AdMob listener whose only override, the load-failure callback, turns the error into a string and
 * does nothing further with it.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;


import java.util.Objects;

public final class AdEventListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Objects.toString(loadAdError);
    }
}
