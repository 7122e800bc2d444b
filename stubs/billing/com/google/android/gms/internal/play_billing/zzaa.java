package com.google.android.gms.internal.play_billing;

/**
 * Stand-in (Play Billing, not served by any registry): argument checks of the billing library.
 */
public final class zzaa {

    private zzaa() {
    }

    public static <T> T zzc(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
