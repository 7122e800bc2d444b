package com.cyratra.android;

import com.cyratra.android.listeners.TBLClassicListener;

/**
 * Stand-in for the Taboola news SDK's page (the SDK is not served by any registry): it attaches a
 * placement and its listener to a unit.
 */
public class TBLClassicPage {
    TBLClassicPage(String pageUrl, String pageType) {
    }

    public TBLClassicUnit addUnitToPage(TBLClassicUnit unit, String placement, String mode, int placementType,
            TBLClassicListener listener) {
        unit.setListener(listener);
        return unit;
    }
}
