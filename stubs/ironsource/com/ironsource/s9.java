package com.ironsource;

/**
 * Stand-in (ironSource, not served by any registry): a listener of the network state.
 */
public interface s9 {
    void a(boolean connected);
}
