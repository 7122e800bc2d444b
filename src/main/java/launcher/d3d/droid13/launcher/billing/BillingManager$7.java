/*
 * Body of queryPurchases. It issues an inapp purchase query and, when subscriptions are supported,
 * a subs query. Each query has a callback that ends in handlePurchaseResult. The responses arrive
 * separately, so onPurchasesUpdated may run up to twice per refresh.
 */
package launcher.d3d.droid13.launcher.billing;

import com.adcolony.sdk.l_2;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.c;
import com.android.billingclient.api.u_2;

final class BillingManager$7 implements Runnable {

    final BillingManager manager;

    public BillingManager$7(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Stops if destroy has already nulled the client.
        if (BillingManager.getBillingClient(this.manager) == null) {
            return;
        }
        u_2 params = new u_2();
        params.b = "inapp";
        l_2 purchasesParams = new l_2(params);
        c billingClient = BillingManager.getBillingClient(this.manager);
        PurchasesResponseListener listener = new BillingManager$7$1(this);
        billingClient.e(purchasesParams, listener);
        if (this.manager.areSubscriptionsSupported()) {
            u_2 params2 = new u_2();
            params2.b = "subs";
            l_2 purchasesParams2 = new l_2(params2);
            c billingClient2 = BillingManager.getBillingClient(this.manager);
            // Mode 1 makes BillingManager$3$1 cast this runnable back to BillingManager$7.
            PurchasesResponseListener listener2 = new BillingManager$3$1(this, 1);
            billingClient2.e(purchasesParams2, listener2);
        }
    }
}
