/*
 * Holds a map of capacity 2, filled once at class load through LayoutRegistry.putLayoutPair with
 * two layout resource ids and their layout names.
 */
package app.listeners;

import shortcut.LayoutRegistry;

import java.util.HashMap;

public abstract class LayoutIds {

    public static final HashMap layoutMap;
    static {
        layoutMap = new HashMap(2);
        LayoutRegistry.putLayoutPair(2131624285, layoutMap, "layout/lib_h5game_sdk_browser_main_layout_0", 2131624286, "layout/lib_h5game_sdk_chaye_main_layout_0");
    }
}
