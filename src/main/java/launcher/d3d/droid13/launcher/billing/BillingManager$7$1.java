/*
 * Receives the in-app purchase query started by BillingManager$7. It passes everything to
 * handlePurchaseResult, which acts only when the code is 0 and the client still exists.
 */
package launcher.d3d.droid13.launcher.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

final class BillingManager$7$1 implements PurchasesResponseListener {

    final BillingManager$7 this$1;

    public BillingManager$7$1(BillingManager$7 billingManager7) {
        this.this$1 = billingManager7;
    }

    @Override
    public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        BillingManager.handlePurchaseResult(this.this$1.manager, billingResult, list);
    }
}
