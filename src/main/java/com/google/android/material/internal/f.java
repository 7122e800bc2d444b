package com.google.android.material.internal;

import app.store.Dispatcher;

import iconpicker.StrokeAdapter;

/**
 * R8-merged runnable with a flag. Mode 1: a stroke option was saved, so the icon section tells the
 * picker's previews that an icon option changed, with the licence state read at save time.
 */
public final class f implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int mode;

    public f(Object target, boolean flag, int mode) {
        this.target = target;
        this.flag = flag;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                StrokeAdapter strokeAdapter = (StrokeAdapter) ((Dispatcher) target).target;
                strokeAdapter.owner.preferences.getOptionChanged().setValue(flag);
                return;
            default:
                throw new IllegalArgumentException("f mode " + mode);
        }
    }
}
