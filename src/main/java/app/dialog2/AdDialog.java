/*
 * Full-screen, transparent dialog that hosts an interstitial shown through BiddingHelper for the
 * edit_mode placement. showFullScreen shows it and then stretches its window to the display size,
 * and onCreate, which runs during that show, styles the window and registers a receiver for system
 * close-dialog broadcasts. onAttachedToWindow then shows the ad, or dismisses the dialog at once
 * when no ad is available. onDismiss unregisters the receiver.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.store.AppEventReceiver;

import com.dalrovio.ext.BiddingHelper;

import ads.LauncherAdHelper;

import launcher.d3d.droid13.launcher.R;

public class AdDialog extends Dialog implements
		DialogInterface.OnDismissListener {
	public AppEventReceiver closeReceiver;

	public AdDialog(Context context, int theme) {
		super(context, theme);
	}

	public static void showFullScreen(Activity activity) {
		AdDialog dialog = new AdDialog(activity,
				R.style.InterstitialDialogTheme);
		dialog.closeReceiver = null;
		dialog.show();
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// Width and height come from the activity's display metrics, for example 1080 by 2340
		// pixels, and override the size given by the theme.
		if (metrics != null && dialog.getWindow() != null) {
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = metrics.widthPixels;
			params.height = metrics.heightPixels;
			dialog.getWindow().setAttributes(params);
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// With no ad available the dialog closes at once, before any listener is installed.
		if (!BiddingHelper.getInstance().hasCpAd() || !BiddingHelper.getInstance().hasCpAd()) {
			dismiss();
		} else {
			// The listener is set before showCpAd is called, so the show callback reaches
			// DialogAdShowListener for this dialog.
			BiddingHelper.getInstance().setListener(new DialogAdShowListener(this));
			//展示
			boolean show = BiddingHelper.getInstance().showCpAd("edit_mode");
			if (show) {
				// Only a show that showCpAd reports as successful is passed to
				// LauncherAdHelper.onAdShown.
				LauncherAdHelper.onAdShown(getContext());
			}
			//如果有广告显示，对话框应该保持显示状态
			//如果没有广告显示，需要消除dialog
			if (!show) {
				dismiss();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getContext();
		setCanceledOnTouchOutside(false);
		Window window = getWindow();

		if (window != null) {
			int flag_stat = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			int flag_nav = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			// Adding the two flag constants clears both at once, because each is a distinct single
			// bit.
			window.clearFlags(flag_stat + flag_nav);

			window.getDecorView().setSystemUiVisibility(0x700);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


			window.setNavigationBarColor(context.getResources().getColor(R.color.fd_darkest));

			// The dim amount ranges from 0 to 1, so 0.8 darkens the content behind the dialog
			// heavily.
			window.setDimAmount(0.8f);
		}

		setContentView(R.layout.fw_damixgg_ad_loading_dialog2);
		findViewById(R.id.damixgg_root).setBackgroundColor(Color.TRANSPARENT);
		// The receiver is tied to ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends on events
		// such as a Home press. It is registered as exported because the sender is the system, and
		// a failed registration is ignored, leaving the dialog without it.
		closeReceiver = new AppEventReceiver(this, 6);
		IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		try {
			ContextCompat.registerReceiver(context, closeReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
		} catch (Exception ignored) {
		}
		// The dialog is its own dismiss listener, so the receiver is unregistered however the
		// dialog closes.
		setOnDismissListener(this);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		Context context = getContext();
		// closeReceiver stays null if onCreate never ran; unregister errors, such as for a
		// receiver that was never registered, are ignored.
		if (closeReceiver != null) {
			try {
				context.unregisterReceiver(closeReceiver);
			} catch (Exception ignored) {
			}
		}
	}
}
