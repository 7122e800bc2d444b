/*
 * Shared callback whose behaviour depends on mmode. Mode 0 comes from BillingManager$3 and caches
 * SKU details. Mode 2 comes from PurchaseFlowRunnable and launches a purchase from freshly queried
 * details. Mode 1 comes from BillingManager$7 and receives subscription purchase results. The
 * outer runnable is cast to the type that matches the mode, so mode and creator must stay paired
 * or the cast throws ClassCastException.
 */
package launcher.d3d.droid13.launcher.billing;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.adcolony.sdk.e0_2;
import com.adcolony.sdk.v1_2;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.wallpaper.module.x_2;

import java.util.ArrayList;
import java.util.List;

final class BillingManager$3$1 implements SkuDetailsResponseListener, PurchasesResponseListener {
    /**
     * Any value other than 0 takes the launch branch in onSkuDetailsResponse.
     */
    public final int mmode;
    final Runnable outer;

    public BillingManager$3$1(Runnable runnable, int mode) {
        this.mmode = mode;
        this.outer = runnable;
    }

    @Override
    public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List list) {
        // Valid only when created by BillingManager$7. Results go through the same
        // handlePurchaseResult path as the in-app query.
        final BillingManager billingManager = ((BillingManager$7) outer).manager;
        BillingManager.handlePurchaseResult(billingManager, billingResult, list);
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, ArrayList arrayList) {
        switch (mmode) {
            case 0:
                int responseCode = billingResult.a;
                ((BillingManager$3) this.outer).listener.onSkuDetailsResponse(billingResult, arrayList);
                // The caller's listener is told before x_2.Q decides whether the cache is
                // replaced. When Q rejects the list, the cache keeps its previous contents.
                if (!x_2.Q(arrayList)) {
                    return;
                }
                // itemType picks the cache. Any type other than inapp or subs leaves both caches
                // untouched.
                if (TextUtils.equals(((BillingManager$3) this.outer).itemType, "inapp")) {
                    synchronized (BillingManager.getSkuDetailsInApp(((BillingManager$3) this.outer).manager)) {
                        BillingManager.getSkuDetailsInApp(((BillingManager$3) this.outer).manager).clear();
                        BillingManager.getSkuDetailsInApp(((BillingManager$3) this.outer).manager).addAll(arrayList);
                    }
                } else if (TextUtils.equals(((BillingManager$3) this.outer).itemType, "subs")) {
                    synchronized (BillingManager.getSkuDetailsSub(((BillingManager$3) this.outer).manager)) {
                        BillingManager.getSkuDetailsSub(((BillingManager$3) this.outer).manager).clear();
                        BillingManager.getSkuDetailsSub(((BillingManager$3) this.outer).manager).addAll(arrayList);
                    }
                }
                return;
            default:
                int i = billingResult.a;
                final BillingManager billingManager = ((BillingManager$PurchaseFlowRunnable) outer).manager;
                String skuId = ((BillingManager$PurchaseFlowRunnable) outer).skuId;
                // Only the first returned detail is used, and only if its b() equals the requested
                // skuId. A non-zero code, a null list or an empty list falls through to the
                // failure broadcast.
                if (i == 0 && arrayList != null && arrayList.size() > 0) {
                    SkuDetails skuDetails = (SkuDetails) arrayList.get(0);
                    if (TextUtils.equals(skuId, skuDetails.b())) {
                        e0_2 uiBuilder = new e0_2();
                        v1_2 clearUi = new v1_2();
                        clearUi.a = true;
                        uiBuilder.c = clearUi;
                        ArrayList skuDetailsParams = new ArrayList();
                        skuDetailsParams.add(skuDetails);
                        uiBuilder.b = skuDetailsParams;
                        BillingFlowParams flowParams = uiBuilder.c();
                        // A launch code of 0 ends here. Any other code also reaches the broadcast.
                        if (BillingManager.getBillingClient(billingManager).c(BillingManager.getActivity(billingManager), flowParams).a == 0) {
                            return;
                        }
                    }
                }
                // The action is the context's class name plus a fixed suffix. It is limited to
                // this app's package so only its own receivers get it.
                String SEND_PURCHASE_FAIL_INTENT = billingManager.getContext().getClass().getName() + "launcher.d3d.droid13.launcher.SEND_PURCHASE_FAIL_INTENT";
                Intent activityIntent = new Intent(SEND_PURCHASE_FAIL_INTENT).setPackage("launcher.d3d.droid13.launcher");
                Activity activityForResult = BillingManager.getActivity(billingManager);
                activityForResult.sendBroadcast(activityIntent);
                break;
        }
    }
}
