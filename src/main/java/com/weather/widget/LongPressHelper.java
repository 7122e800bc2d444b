package com.weather.widget;

import android.view.View;
import android.view.ViewConfiguration;

import app.store.DispatchRunnable2;

/**
 * Long-press detection for a weather widget whose children take the touches: after the
 * long-press timeout DispatchRunnable2 mode 13 performs the view's long click once.
 */
public final class LongPressHelper {
    public final View view;
    public boolean handled;
    private Runnable pending;

    public LongPressHelper(View view) {
        this.view = view;
    }

    public void postCheckForLongPress() {
        handled = false;
        if (pending == null) {
            pending = new DispatchRunnable2(this, 13);
        }
        view.postDelayed(pending, ViewConfiguration.getLongPressTimeout());
    }

    public void cancelLongPress() {
        handled = false;
        if (pending != null) {
            view.removeCallbacks(pending);
        }
    }
}
