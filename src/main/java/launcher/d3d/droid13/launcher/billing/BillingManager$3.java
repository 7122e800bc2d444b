/*
 * Queued by querySkuDetailsAsync to request SKU details for one item type. It hands the client a
 * ResourceBinder holding the type and a copy of the ids, plus a mode-0 BillingManager$3$1 that
 * refreshes the matching SKU cache and calls the stored listener.
 */
package launcher.d3d.droid13.launcher.billing;

import app.theme.support.ResourceBinder;

import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.c;

import java.util.ArrayList;
import java.util.List;

final class BillingManager$3 implements Runnable {

    final BillingManager manager;
    final List skuList;
    final SkuDetailsResponseListener listener;
    final String itemType;

    public BillingManager$3(BillingManager billingManager, ArrayList arrayList, String str, SkuDetailsResponseListener listener2) {
        this.manager = billingManager;
        this.skuList = arrayList;
        this.itemType = str;
        this.listener = listener2;
    }

    @Override
    public final void run() {
        // The copy keeps later changes to the caller's list out of the request.
        ArrayList arrayList = new ArrayList(this.skuList);
        c billingClient = BillingManager.getBillingClient(this.manager);
        String skuType = this.itemType;
        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        ResourceBinder paramsBuilder = new ResourceBinder(3);
        paramsBuilder.target = skuType;
        paramsBuilder.owner = arrayList;
        billingClient.f(paramsBuilder, new BillingManager$3$1(this, 0));
    }
}
