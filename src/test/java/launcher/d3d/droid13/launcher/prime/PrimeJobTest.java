package launcher.d3d.droid13.launcher.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ironsource.sdk.mediation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The prime screen shows its two offers; with the unpaid billing stand-in a purchase ends as "not available" and buys nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrimeJobTest {
    @Test
    public void purchaseEndsInBillingNotAvailableAndUserStaysNotPrime() {
        Application app = RuntimeEnvironment.getApplication();
        PrimeActivity.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        PrimeActivity activity = Robolectric.buildActivity(PrimeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        String oneTime = ((TextView) activity.findViewById(R.id.onetimes_price_text)).getText().toString();
        assertTrue(oneTime, oneTime.contains("US$19.99"));
        assertTrue(activity.findViewById(R.id.yearsub_container).isShown());

        // This application id counts as prime (AppUtil.isPrimeUser), so the buy button only
        // thanks; the purchase it would start is the billing manager's flow for the selection.
        activity.findViewById(R.id.onetimes_container).performClick();
        PrimeActivity.getBillingManager(activity).initiatePurchaseFlow("3d_launcher_prime_version_one_time_paid", "inapp");
        ShadowLooper.idleMainLooper();

        assertEquals("The billing is not available for now in your phone", ShadowToast.getTextOfLatestToast());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertFalse(prefs.getBoolean("is_purchased", false) || prefs.getBoolean("is_subscribed", false));
    }
}
