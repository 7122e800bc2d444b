/*
 * Empty b_2 implementation passed in the acknowledge step of onPurchasesUpdated.
 */
package launcher.d3d.droid13.launcher.billing;

import com.android.billingclient.api.b_2;

final class BillingManager$5 implements b_2 {
    public BillingManager$5() {
    }
}
