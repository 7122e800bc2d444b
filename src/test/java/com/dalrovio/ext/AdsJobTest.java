package com.dalrovio.ext;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J45: an interstitial request through ironSource ends without an ad, so none is shown. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {

    @Test
    public void interstitialRequestEndsInNoFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BiddingHelper helper = BiddingHelper.getInstance();
        helper.init(activity, "app-key");
        shadowOf(Looper.getMainLooper()).idle();
        helper.reqCpAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(helper.hasCpAd());
        assertFalse(helper.showCpAd("edit_mode"));
    }
}
