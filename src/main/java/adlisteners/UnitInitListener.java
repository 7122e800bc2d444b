package adlisteners;

import com.dalrovio.ext.BiddingHelper;
import com.ironsource.mediationsdk.sdk.InitializationListener;

/**
 * Marks BiddingHelper initialized once ironSource has finished initialising.
 */
public final class UnitInitListener implements InitializationListener {
    @Override
    public void onInitializationComplete() {
        BiddingHelper.markInitialized();
    }
}
