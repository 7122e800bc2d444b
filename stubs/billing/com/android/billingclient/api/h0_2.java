package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in (Play Billing, not served by any registry): a receiver of the store's purchase
 * broadcasts. No store sends them here, so it is never registered and b(context), which
 * unregisters it, has nothing to do.
 */
public final class h0_2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void b(Context context) {
    }
}
