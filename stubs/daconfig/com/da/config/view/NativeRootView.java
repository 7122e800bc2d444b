package com.da.config.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the "da config" ad library's native-ad container, which no registry serves. No ad
 * is ever loaded into it in this build; closeAd() drops the one that would be showing.
 */
public class NativeRootView extends FrameLayout {
    private static NativeRootView sShowing;

    public NativeRootView(Context context) {
        super(context);
    }

    public NativeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sShowing = this;
    }

    public static void closeAd() {
        if (sShowing != null) {
            sShowing.removeAllViews();
            sShowing = null;
        }
    }
}
