/*
 * Finishes a purchase after the product-details caches were found empty. It takes the first
 * returned ProductDetails and builds one flow entry from it, adding the first offer's token for
 * subs products. It then launches through the builder that PurchaseFlowRunnable prepared. An empty
 * list or a non-zero launch code sends the purchase-fail broadcast.
 */
package launcher.d3d.droid13.launcher.billing;

import app.theme.support.ResourceBinder;

import com.adcolony.sdk.e0_2;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.n_2;
import com.android.wallpaper.module.x_2;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

final class BillingManager$PurchaseFlowRunnable$1 implements ProductDetailsResponseListener {

    final BillingManager$PurchaseFlowRunnable this$1;
    final e0_2 builder;

    public BillingManager$PurchaseFlowRunnable$1(BillingManager$PurchaseFlowRunnable billingManager$PurchaseFlowRunnable, e0_2 builder) {
        this.this$1 = billingManager$PurchaseFlowRunnable;
        this.builder = builder;
    }

    @Override
    public final void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull ArrayList arrayList) {
        final BillingManager billingManager = this.this$1.manager;
        int responseCode = billingResult.a;
        // The response code is not checked, and only an empty list stops the launch. The first
        // item is used without comparing its id to the requested one.
        if (!arrayList.isEmpty()) {
            ProductDetails productDetails = (ProductDetails) arrayList.get(0);
            ArrayList params2 = new ArrayList();
            ResourceBinder paramsBuilder = new ResourceBinder(2);
            paramsBuilder.setProductDetails(productDetails);
            if (TextUtils.equals("subs", productDetails.d)) {
                List offerDetails = productDetails.h;
                // The first offer is chosen when x_2.Q accepts the offer list. An empty token
                // throws instead of reaching the broadcast.
                if (x_2.Q(offerDetails)) {
                    String offerToken = ((n_2) offerDetails.get(0)).a;
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    paramsBuilder.target = offerToken;
                }
            }
            params2.add(paramsBuilder.buildParams());
            this.builder.getClass();
            // The new entry list replaces anything the builder held before.
            this.builder.a = new ArrayList(params2);
            // Code 0 from the launch ends here. Anything else is reported by the broadcast below.
            if (BillingManager.getBillingClient(billingManager).c(BillingManager.getActivity(billingManager), this.builder.c()).a == 0) {
                return;
            }
        }
        String SEND_PURCHASE_FAIL_INTENT = billingManager.getContext().getClass().getName() + "launcher.d3d.droid13.launcher.SEND_PURCHASE_FAIL_INTENT";
        Intent activityIntent = new Intent(SEND_PURCHASE_FAIL_INTENT);
        Intent intentSetPackage = activityIntent.setPackage("launcher.d3d.droid13.launcher");
        Activity activityForResult = BillingManager.getActivity(billingManager);
        activityForResult.sendBroadcast(intentSetPackage);
    }
}
