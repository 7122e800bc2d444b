/*
 * Connection listener that startServiceConnection builds around an optional follow-up runnable. A
 * setup code of 0 marks the manager connected and runs the follow-up. After that, a
 * PurchaseFlowRunnable follow-up leads to a purchase-fail broadcast. Any other follow-up leads to
 * an optional toast naming the code, and the callback flag is cleared. A disconnect only clears
 * the connected flag, so the next request reconnects first.
 */
package launcher.d3d.droid13.launcher.billing;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

final class BillingManager$8 implements BillingClientStateListener {

    final BillingManager manager;
    /**
     * May be null. It runs only on success, and its type chooses the reporting branch below.
     */
    final Runnable executeOnSuccess;

    public BillingManager$8(BillingManager manager, Runnable executeOnSuccess) {
        this.manager = manager;
        this.executeOnSuccess = executeOnSuccess;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        BillingManager.setServiceConnected(this.manager, false);
    }

    @Override
    public final void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        String str = "unknown error";
        int responseCode = billingResult.a;
        Runnable runnable = this.executeOnSuccess;
        // The follow-up runs synchronously inside this callback, before any toast or broadcast.
        if (responseCode == 0) {
            BillingManager.setServiceConnected(this.manager, true);
            if (runnable != null) {
                runnable.run();
            }
        }
        if (runnable == null || !(runnable instanceof BillingManager$PurchaseFlowRunnable)) {
            // The toast needs the callback flag and an activity. The flag is cleared in this
            // branch either way.
            if (BillingManager.isCallback(this.manager) && BillingManager.getActivity(this.manager) != null) {
                // Example: code 3 gives BILLING_UNAVAILABLE. Codes without a case, including 0 and
                // 6, keep unknown error. Code -2 is matched by the outer switch, and every other
                // code goes through the inner one.
                switch (responseCode) {
                    case -2:
                        str = "FEATURE_NOT_SUPPORTED";
                        break;
                    default:
                        switch (responseCode) {
                            case 2:
                                str = "SERVICE_UNAVAILABLE";
                                break;
                            case 3:
                                str = "BILLING_UNAVAILABLE";
                                break;
                            case 4:
                                str = "ITEM_UNAVAILABLE";
                                break;
                            case 5:
                                str = "DEVELOPER_ERROR";
                                break;
                            default:
                                break;
                            case 7:
                                str = "ITEM_ALREADY_OWNED";
                                break;
                            case 8:
                                str = "ITEM_NOT_OWNED";
                                break;
                        }
                }
                Toast.makeText(BillingManager.getActivity(this.manager), BillingManager.getActivity(this.manager).getResources().getString(2132018401) + str, 1).show();
            }
            BillingManager.clearCallback(this.manager);
        } else {
            // Taken for a purchase-flow follow-up whatever the setup code was. The broadcast is
            // skipped only when no activity is held.
            if (BillingManager.getActivity(this.manager) != null) {
                String SEND_PURCHASE_FAIL_INTENT = this.manager.getContext().getClass().getName() + "launcher.d3d.droid13.launcher.SEND_PURCHASE_FAIL_INTENT";
                Intent activityIntent = new Intent(SEND_PURCHASE_FAIL_INTENT);
                Intent intentSetPackage = activityIntent.setPackage("launcher.d3d.droid13.launcher");
                Activity activityForResult = BillingManager.getActivity(this.manager);
                activityForResult.sendBroadcast(intentSetPackage);
            }
        }
        this.manager.getClass();
    }
}
