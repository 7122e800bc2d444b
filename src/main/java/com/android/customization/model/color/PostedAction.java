package com.android.customization.model.color;

import com.android.customization.model.shadow.ShadowSectionController;

/**
 * R8-merged runnable with a flag. Mode 1: a shadow option was saved, so the shadow section tells
 * its callback, with the licence state read at save time.
 */
public final class PostedAction implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int mode;

    public PostedAction(Object target, boolean flag, int mode) {
        this.target = target;
        this.flag = flag;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                ShadowSectionController controller = (ShadowSectionController) target;
                if (controller.callback != null) {
                    controller.callback.onSectionChanged(flag);
                }
                return;
            default:
                throw new IllegalArgumentException("PostedAction mode " + mode);
        }
    }
}
