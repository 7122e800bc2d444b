/*
 * Follow-up step handed to startServiceConnection by BillingManager's constructor. It runs only
 * after a code-0 setup, tells the updates listener that setup finished, then calls queryPurchases
 * so existing purchases get processed.
 */
package launcher.d3d.droid13.launcher.billing;

final class BillingManager$1 implements Runnable {

    final BillingManager this$0;

    public BillingManager$1(BillingManager billingManager) {
        this.this$0 = billingManager;
    }

    @Override
    public final void run() {
        BillingManager.getBillingUpdatesListener(this.this$0).onBillingClientSetupFinished();
        this.this$0.queryPurchases();
    }
}
