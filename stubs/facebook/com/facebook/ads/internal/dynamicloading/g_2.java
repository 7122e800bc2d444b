package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.Method;

/**
 * Stand-in (Facebook Audience Network, not served by any registry): holds the last method called
 * through the SDK's dynamic proxy; a is that method.
 */
public final class g_2 {
    public Method a;
}
