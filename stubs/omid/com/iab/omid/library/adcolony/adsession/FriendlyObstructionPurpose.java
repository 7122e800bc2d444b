package com.iab.omid.library.adcolony.adsession;

/**
 * Stand-in for the Open Measurement SDK's FriendlyObstructionPurpose (not served by any registry).
 */
public enum FriendlyObstructionPurpose {
    OTHER
}
