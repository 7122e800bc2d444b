/*
 * Ad-show callback for AdDialog: once the ad appears, it posts a task for the dialog 500 ms later
 * and removes itself as BiddingHelper's listener.
 */
package app.dialog2;

import app.util.SdkUtils;

import com.dalrovio.ext.BiddingHelper;

public class DialogAdShowListener extends SdkUtils {
	public final AdDialog dialog;

	public DialogAdShowListener(AdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAdShow() {
		// Without a window nothing is posted and this listener stays registered with
		// BiddingHelper.
		if (dialog.getWindow() != null) {
			dialog.getWindow().getDecorView().postDelayed(new androidx.core.app.a_2(dialog, 13), 500L);
			BiddingHelper.getInstance().setListener(null);
		}
	}
}
