/*
 * Handles the purchase-failure broadcast that PrimeActivity registers in onCreate and unregisters
 * in onDestroy. It shows a long toast only when the activity's billing manager exists and ignores
 * the broadcast when the manager is null.
 */
package launcher.d3d.droid13.launcher.prime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.util.ToastUtils;

final class PrimeActivity$3 extends BroadcastReceiver {
    final PrimeActivity activity;

    public PrimeActivity$3(PrimeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PrimeActivity activity = this.activity;
        if (PrimeActivity.getBillingManager(activity) != null) {
            ToastUtils.makeToast(activity, Toast.LENGTH_LONG, "The billing is not available for now in your phone").show();
        }
    }
}
