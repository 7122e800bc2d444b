package com.material.widget;

/**
 * Told by a {@link Switch} each time its checked state changes.
 */
public interface f {
    void onCheckedChanged(Switch sw, boolean checked);
}
