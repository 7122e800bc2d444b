/*
 * Integer resource IDs for the app's menus, one compile-time constant per menu, so code refers to
 * a menu by field name instead of a raw number.
 */
package launcher.d3d.droid13.launcher;

public final class R$menu {
    public static final int bottom_navigation_menu = 2131755008;
    public static final int custom_theme_editor_menu = 2131755009;
    public static final int fullpreview_menu = 2131755010;
    public static final int individual_picker_menu = 2131755011;
    public static final int kidzone_menu = 2131755012;
    public static final int theme_wallpaper_apply_menu = 2131755013;
}
