package com.android.billingclient.api;

import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;

/**
 * Stand-in (Play Billing, not served by any registry): the activity that would show the store's
 * external-offer dialog; d receives its result.
 */
public class ProxyBillingActivityV2 extends ComponentActivity {
    public ResultReceiver d;
}
