/*
 * Reports an operation's outcome through onSuccess, or through onError with its Throwable.
 */
package com.android.wallpaper.module;

public interface CompletionCallback {
    void onError(Throwable th);

    void onSuccess();
}
