/*
 * Runs RedPointDrawable.initRedPointDrawable on target with arg as its Context when kind is 11;
 * for any other kind, run does nothing.
 */
package androidx.browser.trusted;

import android.content.Context;

import launcher.d3d.droid13.launcher.badge.RedPointDrawable;

/**
 * Background job; kind 11 loads the red point image of a RedPointDrawable.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public d_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        // target and arg are cast only inside this branch, so other kinds may carry any objects.
        if (kind == 11) {
            RedPointDrawable.initRedPointDrawable((RedPointDrawable) target, (Context) arg);
        }
    }
}
