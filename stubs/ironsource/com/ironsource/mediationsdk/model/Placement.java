package com.ironsource.mediationsdk.model;

/**
 * Stand-in for ironSource's Placement (the SDK is not served by any registry).
 */
public class Placement {
}
