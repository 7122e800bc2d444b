/*
 * Proxy invocation handler that stores each invoked method other than toString into field a of the
 * g_2 it was given, and returns null for every call.
 */
package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class f implements InvocationHandler {
  public final g_2 a;

  public f(g_2 target) {
    this.a = target;
  }

  @Override
  public final Object invoke(Object proxy, Method method, Object[] args) {
    // Remembers the last invoked method, except toString
    if (!"toString".equals(method.getName())) {
      this.a.a = method;
    }
    return null;
  }
}
