/*
 * Receives the mobile ads SDK's initialization-complete callback and does nothing with it, since
 * the handler body is empty.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {

	@Override
	public void onInitializationComplete(InitializationStatus initializationStatus) {

	}
}
