package com.iab.omid.library.adcolony.adsession;

/**
 * Stand-in for the Open Measurement SDK's Partner (not served by any registry): the name and
 * version of the integrating SDK.
 */
public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        return new Partner(name, version);
    }
}
