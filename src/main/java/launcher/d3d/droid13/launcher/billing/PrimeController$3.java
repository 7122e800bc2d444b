package launcher.d3d.droid13.launcher.billing;

import android.app.Activity;
import android.view.View;

import launcher.d3d.droid13.launcher.setting.fragment.AboutPreFragment;

/**
 * Click of the prime dialogs. Kind 0: "rate" of the prime dialog (target the activity); kind 1:
 * the rate text of a PrimeRateDialog, which runs the dialog's rate listener and closes it; kind
 * 2: "later" of UpgradePrimeDialogActivity, which closes it.
 */
final class PrimeController$3 implements View.OnClickListener {
    final Object target;
    final int kind;

    PrimeController$3(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                AboutPreFragment.showNoticesPrefDialog((Activity) target);
                Security.sRatePressedTimes = System.currentTimeMillis();
                break;
            case 1: {
                PrimeRateDialog dialog = (PrimeRateDialog) target;
                View.OnClickListener rate = PrimeRateDialog.getRateListener(dialog);
                if (rate != null) {
                    rate.onClick(v);
                }
                dialog.dismiss();
                break;
            }
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
