package com.cyratra.android;

/**
 * Stand-in for the Taboola news SDK's publisher info (the SDK is not served by any registry).
 */
public class TBLPublisherInfo {

    public TBLPublisherInfo(String publisherName) {
    }
}
