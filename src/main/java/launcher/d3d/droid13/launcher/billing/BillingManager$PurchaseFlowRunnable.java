/*
 * Starts the purchase of one product, and areProductsDetailsSupported chooses between two request
 * styles. Without support, it looks the id up in the cached SKU details, trying the subscription
 * cache first when it is non-empty. Otherwise it queries that SKU and leaves the launch to a
 * mode-2 BillingManager$3$1. With support, it queries product details when both product caches are
 * empty and defers to PurchaseFlowRunnable$1, or else it searches the cache picked by billingType.
 * Whenever the flow cannot launch, it sends the purchase-fail broadcast for this app's package.
 */
package launcher.d3d.droid13.launcher.billing;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.store.AnimatorHolder;
import app.store.Dispatcher;
import app.theme.support.ResourceBinder;

import com.adcolony.sdk.e0_2;
import com.adcolony.sdk.v1_2;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.c;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.s_2;
import com.android.wallpaper.module.x_2;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.prime.PrimeActivity;

final class BillingManager$PurchaseFlowRunnable implements Runnable {

    final BillingManager manager;
    final String skuId;
    /**
     * Anything other than inapp is treated as subs in the product-details paths. The SKU query
     * path passes the value on unchanged.
     */
    final String billingType;

    public BillingManager$PurchaseFlowRunnable(BillingManager billingManager, String str, String str2) {
        this.manager = billingManager;
        this.skuId = str;
        this.billingType = str2;
        // Set at construction, not when run, so the key changes even if the flow never starts.
        PrimeActivity.sLastPrimeCheckKey = str;
    }

    @Override
    public final void run() {
        // Shared builder. Each branch fills b with SKU entries or a with product entries, and c()
        // turns it into BillingFlowParams.
        e0_2 builder = new e0_2();
        v1_2 clearUi = new v1_2();
        clearUi.a = true;
        builder.c = clearUi;
        boolean found = false;
        if (!this.manager.areProductsDetailsSupported()) {
            // Cached subscription SKU details take precedence; in-app details are used only when there are none
            if (BillingManager.getSkuDetailsSub(this.manager).size() > 0) {
                // The search holds the same list lock that BillingManager$3$1 takes while
                // refilling this cache.
                synchronized (BillingManager.getSkuDetailsSub(this.manager)) {
                    for (int i = 0; i < BillingManager.getSkuDetailsSub(this.manager).size(); i++) {
                        if (TextUtils.equals(this.skuId, ((SkuDetails) BillingManager.getSkuDetailsSub(this.manager).get(i)).b())) {
                            SkuDetails skuDetails = (SkuDetails) BillingManager.getSkuDetailsSub(this.manager).get(i);
                            ArrayList skuDetailsParams = new ArrayList();
                            skuDetailsParams.add(skuDetails);
                            builder.b = skuDetailsParams;
                            found = true;
                            break;
                        }
                    }
                }
                // A cache hit launches straight away. Code 0 ends here, and any other code
                // broadcasts failure without trying a fresh query.
                if (found) {
                    if (BillingManager.getBillingClient(this.manager).c(BillingManager.getActivity(this.manager), builder.c()).a == 0) {
                        return;
                    }
                    String SEND_PURCHASE_FAIL_INTENT = this.manager.getContext().getClass().getName() + "launcher.d3d.droid13.launcher.SEND_PURCHASE_FAIL_INTENT";
                    Intent activityIntent = new Intent(SEND_PURCHASE_FAIL_INTENT);
                    Intent intentSetPackage = activityIntent.setPackage("launcher.d3d.droid13.launcher");
                    Activity activityForResult = BillingManager.getActivity(this.manager);
                    activityForResult.sendBroadcast(intentSetPackage);
                    return;
                }
            } else if (BillingManager.getSkuDetailsInApp(this.manager).size() > 0) {
                synchronized (BillingManager.getSkuDetailsInApp(this.manager)) {
                    for (int i2 = 0; i2 < BillingManager.getSkuDetailsInApp(this.manager).size(); i2++) {
                        if (TextUtils.equals(this.skuId, ((SkuDetails) BillingManager.getSkuDetailsInApp(this.manager).get(i2)).b())) {
                            SkuDetails skuDetails2 = (SkuDetails) BillingManager.getSkuDetailsInApp(this.manager).get(i2);
                            ArrayList skuDetailsParams2 = new ArrayList();
                            skuDetailsParams2.add(skuDetails2);
                            builder.b = skuDetailsParams2;
                            found = true;
                            break;
                        }
                    }
                }
                if (found) {
                    if (BillingManager.getBillingClient(this.manager).c(BillingManager.getActivity(this.manager), builder.c()).a == 0) {
                        return;
                    }
                    String SEND_PURCHASE_FAIL_INTENT2 = this.manager.getContext().getClass().getName() + "launcher.d3d.droid13.launcher.SEND_PURCHASE_FAIL_INTENT";
                    Intent activityIntent2 = new Intent(SEND_PURCHASE_FAIL_INTENT2);
                    Intent intentSetPackage2 = activityIntent2.setPackage("launcher.d3d.droid13.launcher");
                    Activity activityForResult2 = BillingManager.getActivity(this.manager);
                    activityForResult2.sendBroadcast(intentSetPackage2);
                    return;
                }
            }
            // No matching cached details: query the SKU and launch the flow from the callback
            ArrayList<String> SKUS = new ArrayList<>();
            SKUS.add(skuId);
            // The request list holds exactly the one requested id.
            final ArrayList<String> SKUS_LIST = new ArrayList<String>(SKUS);
            String skuType = this.billingType;
            c billingClient = BillingManager.getBillingClient(this.manager);
            // A null billingType throws here, after the caches have already been searched.
            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            ResourceBinder paramsBuilder = new ResourceBinder(3);
            paramsBuilder.target = skuType;
            paramsBuilder.owner = SKUS_LIST;
            // Mode 2 makes the callback read manager and skuId from this runnable, then launch or
            // broadcast.
            billingClient.f(paramsBuilder, new BillingManager$3$1(this, 2));
            return;
        }
        // A query goes out only when both product caches are empty. If either cache holds items,
        // the id is looked up only in the cache chosen by billingType, and a miss broadcasts
        // failure without querying.
        if (BillingManager.getProductDetailsInApp(this.manager).isEmpty() && BillingManager.getProductDetailSub(this.manager).isEmpty()) {
            ArrayList productDetailsParamsList = new ArrayList();
            s_2 prodBuilder = new s_2();
            if (TextUtils.equals("inapp", this.billingType)) {
                prodBuilder.b = "inapp";
            } else {
                prodBuilder.b = "subs";
            }
            prodBuilder.a = skuId;
            productDetailsParamsList.add(prodBuilder.a());
            // Same request shape as BillingManager$2, but with a single entry. The response goes
            // to PurchaseFlowRunnable$1 together with this builder.
            AnimatorHolder body = new AnimatorHolder(9, false);
            body.setProductList(productDetailsParamsList);
            Dispatcher appRequest = new Dispatcher(body);
            BillingManager.getBillingClient(this.manager).d(appRequest, new BillingManager$PurchaseFlowRunnable$1(this, builder));
            return;
        }
        // Example: an inapp product id passed with billingType subs is searched in the
        // subscription cache, is not found, and ends in the broadcast.
        if (TextUtils.equals(this.billingType, "inapp")) {
            for (int i3 = 0; i3 < BillingManager.getProductDetailsInApp(this.manager).size(); i3++) {
                ProductDetails productDetails = (ProductDetails) BillingManager.getProductDetailsInApp(this.manager).get(i3);
                if (TextUtils.equals(this.skuId, productDetails.c)) {
                    ArrayList params = new ArrayList();
                    ResourceBinder productDetailsParamsBuilder = new ResourceBinder(2);
                    productDetailsParamsBuilder.setProductDetails(productDetails);
                    productDetails.toString();
                    params.add(productDetailsParamsBuilder.buildParams());
                    builder.a = new ArrayList(params);
                    found = true;
                    break;
                }
            }
        } else {
            for (int i4 = 0; i4 < BillingManager.getProductDetailSub(this.manager).size(); i4++) {
                ProductDetails productDetails2 = (ProductDetails) BillingManager.getProductDetailSub(this.manager).get(i4);
                if (TextUtils.equals(this.skuId, productDetails2.c)) {
                    ArrayList params2 = new ArrayList();
                    ResourceBinder paramsBuilder2 = new ResourceBinder(2);
                    paramsBuilder2.setProductDetails(productDetails2);
                    // A subscription entry takes the first offer's token when x_2.Q accepts the
                    // offer list. An empty token throws rather than broadcasting.
                    if (x_2.Q(productDetails2.h)) {
                        String offerToken = ((n_2) productDetails2.h.get(0)).a;
                        if (TextUtils.isEmpty(offerToken)) {
                            throw new IllegalArgumentException("offerToken can not be empty");
                        }
                        paramsBuilder2.target = offerToken;
                    }
                    productDetails2.toString();
                    params2.add(paramsBuilder2.buildParams());
                    builder.a = new ArrayList(params2);
                    found = true;
                    break;
                }
            }
        }
        // found stays false after a cache miss, so the broadcast below covers a missing id as well
        // as a failed launch.
        if (found) {
            if (BillingManager.getBillingClient(this.manager).c(BillingManager.getActivity(this.manager), builder.c()).a == 0) {
                return;
            }
        }
        // The action is the context's class name plus the fixed suffix, limited to this app's
        // package.
        String SEND_PURCHASE_FAIL_INTENT3 = this.manager.getContext().getClass().getName() + "launcher.d3d.droid13.launcher.SEND_PURCHASE_FAIL_INTENT";
        Intent activityIntent3 = new Intent(SEND_PURCHASE_FAIL_INTENT3);
        Intent intentSetPackage3 = activityIntent3.setPackage("launcher.d3d.droid13.launcher");
        Activity activityForResult3 = BillingManager.getActivity(this.manager);
        activityForResult3.sendBroadcast(intentSetPackage3);
    }
}
