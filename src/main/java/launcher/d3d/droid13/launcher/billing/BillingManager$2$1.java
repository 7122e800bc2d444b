/*
 * Receives the in-app half of the BillingManager$2 request. It replaces the manager's in-app
 * product cache with the returned list, then forwards the same result to the caller's listener.
 */
package launcher.d3d.droid13.launcher.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;

final class BillingManager$2$1 implements ProductDetailsResponseListener {

    final BillingManager$2 this$1;

    public BillingManager$2$1(BillingManager$2 billingManager2) {
        this.this$1 = billingManager2;
    }

    @Override
    public final void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull ArrayList arrayList) {
        int responseCode = billingResult.a;
        // Clear and addAll happen under the list's own monitor, so a thread locking the same list
        // never sees it half-filled. The response code is not checked, so whatever list arrives,
        // including an empty one, becomes the cache.
        synchronized (BillingManager.getProductDetailsInApp(this.this$1.this$0)) {
            BillingManager.getProductDetailsInApp(this.this$1.this$0).clear();
            BillingManager.getProductDetailsInApp(this.this$1.this$0).addAll(arrayList);
        }
        this.this$1.productDetailsResponseListener.onProductDetailsResponse(billingResult, arrayList);
    }
}
