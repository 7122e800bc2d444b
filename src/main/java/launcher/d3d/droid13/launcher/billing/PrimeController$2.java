package launcher.d3d.droid13.launcher.billing;

import android.view.View;

/**
 * "Later" of the free-features dialog; the dialog closes itself.
 */
final class PrimeController$2 implements View.OnClickListener {
    final int kind;

    PrimeController$2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
