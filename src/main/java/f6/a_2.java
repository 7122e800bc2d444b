package f6;

import android.app.Activity;

import com.dalrovio.ext.BiddingHelper;

/**
 * The interstitial offered from the settings screens: the ironSource one of placement "setting".
 */
public final class a_2 {
    public static void a(Activity activity) {
        BiddingHelper.getInstance().showCpAd("setting");
    }
}
