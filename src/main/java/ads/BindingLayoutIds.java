/*
 * Fills a static map of capacity two when the class loads, passing two id and layout-name pairs to
 * LayoutRegistry.putLayoutPair.
 */
package ads;

import shortcut.LayoutRegistry;

import java.util.HashMap;

public abstract class BindingLayoutIds {
    public static final HashMap layoutIds;

    static {
        HashMap hashMap = new HashMap(2);
        LayoutRegistry.putLayoutPair(2131624213, hashMap, "layout/gnt_ad_native_layout_0", 2131624214, "layout/gnt_medium_template_view_0");
        layoutIds = hashMap;
    }
}
