package com.ironsource.mediationsdk.sdk;

/**
 * Stand-in for ironSource's InitializationListener (the SDK is not served by any registry).
 */
public interface InitializationListener {
    void onInitializationComplete();
}
