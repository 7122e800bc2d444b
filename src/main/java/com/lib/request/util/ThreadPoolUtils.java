package com.lib.request.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The threads on which the request library downloads and unpacks. */
public final class ThreadPoolUtils {
    public static final ExecutorService threadPool = Executors.newFixedThreadPool(3);

    private ThreadPoolUtils() {
    }
}
