package com.ironsource.environment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ironsource.s9;

/**
 * Stand-in for ironSource's network state receiver (the SDK is not served by any registry): b is
 * the listener told of the state, c whether the network is up. The stand-in never registers it.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    public s9 b;
    public boolean c;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
