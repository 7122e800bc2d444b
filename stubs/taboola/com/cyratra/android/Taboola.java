package com.cyratra.android;

/**
 * Stand-in for the Taboola news SDK's entry point (the SDK is not served by any registry). There
 * is no feed server to reach, so every unit of a page fails to receive content.
 */
public final class Taboola {
    private Taboola() {
    }

    public static void init(TBLPublisherInfo info) {
    }

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage(pageUrl, pageType);
    }
}
