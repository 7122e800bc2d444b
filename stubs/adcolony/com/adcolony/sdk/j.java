package com.adcolony.sdk;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The listener of a banner-ad request: its zone id (c()) and the not-filled answer. The
 * SDK is never configured in this build, so requests are never filled.
 */
public class j {
    public final String zoneId;

    public j(String zoneId) {
        this.zoneId = zoneId;
    }

    public String c() {
        return zoneId;
    }

    public void onRequestNotFilled(v_2 zone) {
    }
}
