/*
 * Dismiss listener that, when its dialog closes, passes the builder's callbacks collection and the
 * builder itself to LauncherUtils.invokeAll.
 */
package app.dismiss;

import android.content.DialogInterface;

import app.gesture.LauncherUtils;

import dialogs.DialogBuilder;

public class DismissHandler implements DialogInterface.OnDismissListener {
	public final DialogBuilder host;

	public DismissHandler(DialogBuilder host) {
		this.host = host;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		DialogBuilder dialogBuilder = host;
		LauncherUtils.invokeAll(dialogBuilder.callbacks, dialogBuilder);
	}
}
