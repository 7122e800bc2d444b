package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Stand-in for ironSource's AdInfo (the SDK is not served by any registry): which ad unit an event
 * is about.
 */
public class AdInfo {
    private final String adUnit;

    public AdInfo(String adUnit) {
        this.adUnit = adUnit;
    }

    public String getAdUnit() {
        return adUnit;
    }
}
