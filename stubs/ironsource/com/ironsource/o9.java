package com.ironsource;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;

/**
 * Stand-in (ironSource, not served by any registry): the native ad of an ad network adapter. The
 * stand-in loads no native ad, so there is nothing to bind.
 */
public class o9 {

    public void G(AdapterNativeAdData adData, AdapterNativeAdViewBinder viewBinder) {
    }
}
