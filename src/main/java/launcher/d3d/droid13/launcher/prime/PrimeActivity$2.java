/*
 * Click listener whose behaviour is chosen by the mode given to the constructor; PrimeActivity
 * attaches mode 0 to the close view and mode 1 to the progress overlay it inflates while
 * mBillingManager is null.
 */
package launcher.d3d.droid13.launcher.prime;

import android.view.View;
import android.view.ViewGroup;

final class PrimeActivity$2 implements View.OnClickListener {
    public final int mode;
    final PrimeActivity activity;

    public PrimeActivity$2(PrimeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 0 closes the screen, any other mode removes the progress overlay
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.finish();
                return;
            }
            default: {
                PrimeActivity activity = this.activity;
                try {
                    ((ViewGroup) activity.getWindow().getDecorView()).removeView(activity.mProgressBar);
                    // Clearing the field tells onPurchasesUpdated that no overlay is pending any
                    // more.
                    activity.mProgressBar = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
