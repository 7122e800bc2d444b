/*
 * Replaces the class name that accessibility services read for a view.
 */
package com.android.customization.model.color;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/** Names the colour pager for accessibility by its class name. */
public final class ColorSectionAccessibility extends View.AccessibilityDelegate {
    public final String className;

    public ColorSectionAccessibility(String className) {
        this.className = className;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // This is set after the super call, which fills in the default class name, so this value
        // overrides it.
        info.setClassName(className);
    }
}
