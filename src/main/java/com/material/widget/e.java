package com.material.widget;

import android.view.View;

/**
 * A click that a widget holds back until its press feedback has run: a is the listener to call,
 * b is set while the click waits (app.task.ActionTask mode 12 delivers it and clears b).
 */
public final class e {
    public View.OnClickListener a;
    public boolean b;
}
