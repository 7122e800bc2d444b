package launcher.d3d.droid13.launcher.billing;

import android.view.View;

/**
 * "Later" of the prime dialog; the dialog closes itself.
 */
final class PrimeController$4 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
