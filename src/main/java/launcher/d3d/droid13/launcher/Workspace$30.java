/*
 * In mode 0, evaluate refreshes folders whose ids are in the stored HashSet. In other modes, it
 * marks listed pending widgets as fully installed. As a billing listener, it maps purchased SKUs
 * onto the launcher's purchase and subscription flags.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

import com.android.billingclient.api.Purchase;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;

import launcher.d3d.droid13.launcher.billing.BillingManager$BillingUpdatesListener;
import launcher.d3d.droid13.launcher.billing.Security;

// Serves as a billing listener (folderIds then holds a WeakReference to the launcher) or as an item operator.
final class Workspace$30 implements BillingManager$BillingUpdatesListener, Workspace$ItemOperator {
    public final int mode;
    Object folderIds;
	/**
	 * The no-argument constructor leaves folderIds null, so the field must be assigned before any
	 * method uses it.
	 */
	public Workspace$30() { mode = 1; }
	public Workspace$30(AbstractCollection folderIds, int arg1) { mode = arg1; this.folderIds = folderIds; }
    @Override
    public boolean evaluate(View v, ItemInfo info) {
        switch (mode) {
        case 0:
            if ((info instanceof FolderInfo)) {
                Long id = info.id;
                if (((HashSet) folderIds).contains(id)) {
                    ((FolderInfo) info).itemsChanged(false);
                }
            }
            return false;
        default:
            if (v instanceof PendingAppWidgetHostView) {
                if (((ArrayList) folderIds).contains(info)) {
                    ((LauncherAppWidgetInfo)info).installProgress = 100;
                    ((PendingAppWidgetHostView) v).applyState();
                }
            }
            return false;
        }
    }
    @Override
    public void onPurchasesUpdated(ArrayList purchases) {
        Launcher launcher = (Launcher) ((WeakReference) folderIds).get();
        // Nothing is done once the launcher has been garbage-collected.
        if (launcher == null) {
            return;
        }
        // A null list leaves both flags untouched.
        if (purchases != null) {
            boolean subscribe = false;
            for (int i = 0; i < purchases.size(); ++i) {
                Purchase purchase = (Purchase) purchases.get(i);
                ArrayList skuList = purchase.getSkus();
                // Only purchases in state 1 count. The one-time SKU sets the purchase flag, which
                // this method never clears.
                if (purchase.getPurchaseState() == 1) {
                    if (skuList.contains("3d_launcher_prime_version_one_time_paid")) {
                        Security.setPruchased(launcher);
                        Boolean needRestart = Launcher.mNeedRestart;
                    }
                }
                if (purchase.getPurchaseState() == 1) {
                    if (skuList.contains("3d_launcher_subscription_monthly") || skuList.contains("3d_launcher_subscription_half_yearly") || skuList.contains("3d_launcher_prime_version_subs_yearly")) {
                        Boolean needRestart = Launcher.mNeedRestart;
                        subscribe = true;
                    }
                }
            }
            // The subscription flag is rewritten on every non-null update. One purchased
            // subscription SKU makes it true, and an empty list makes it false.
            Security.setSubscribed(launcher, subscribe);
        }
    }


    @Override
    public void onBillingClientSetupFinished() {
    }
}
