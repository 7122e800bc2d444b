/*
 * Owner callbacks: setup finished once connected, and each batch of accepted purchases.
 */
package launcher.d3d.droid13.launcher.billing;

import java.util.ArrayList;

public interface BillingManager$BillingUpdatesListener {
    void onBillingClientSetupFinished();

    void onPurchasesUpdated(ArrayList arrayList);
}
