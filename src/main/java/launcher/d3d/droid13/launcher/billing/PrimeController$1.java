package launcher.d3d.droid13.launcher.billing;

import android.app.Activity;
import android.view.View;

import launcher.d3d.droid13.launcher.setting.fragment.AboutPreFragment;

/**
 * "Rate" of the free-features dialog: opens the rate prompt and notes when it was pressed; kind 0
 * from a settings screen, kind 1 from the home screen's popup.
 */
final class PrimeController$1 implements View.OnClickListener {
    final Activity activity;
    final int kind;

    PrimeController$1(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        AboutPreFragment.showNoticesPrefDialog(activity);
        if (kind == 1) {
            Security.sRateNoAdPressedTimes = System.currentTimeMillis();
        } else {
            Security.sRatePressedTimes = System.currentTimeMillis();
        }
    }
}
