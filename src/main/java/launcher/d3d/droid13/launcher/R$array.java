/*
 * Gives each array resource an integer id with type byte 0x03, so values start at 0x7F030000 and
 * rise by one per field. The id says nothing about element type: the caller picks
 * Resources.getStringArray, getIntArray or obtainTypedArray to match the resource, and a mismatch
 * shows up only at runtime.
 */
package launcher.d3d.droid13.launcher;

public final class R$array {
    /**
     * 2130903040 is 0x7F030000, index 0.
     */
    public static final int badge_size_array = 2130903040;
    public static final int color_bundles = 2130903041;
    public static final int config_virtualKeyVibePattern = 2130903042;
    /**
     * Ids for arrays named as entries and values are separate resources. Nothing here keeps their
     * lengths equal, so code that indexes one by a position found in the other depends on the
     * resource files agreeing.
     */
    public static final int desktop_color_entries = 2130903043;
    public static final int desktop_color_value = 2130903044;
    public static final int drawer_anim_style_entries = 2130903045;
    public static final int drawer_anim_style_values = 2130903046;
    public static final int drawer_bg_color_style_entries = 2130903047;
    public static final int drawer_bg_color_style_values = 2130903048;
    public static final int drawer_style_entries = 2130903049;
    public static final int drawer_style_values = 2130903050;
    public static final int first_weeks = 2130903051;
    public static final int folder_preview_style_entries = 2130903052;
    public static final int folder_preview_style_values = 2130903053;
    public static final int folder_style_entries = 2130903054;
    public static final int folder_style_values = 2130903055;
    public static final int icon_shape_entries = 2130903056;
    public static final int icon_shape_override_paths_names = 2130903057;
    public static final int icon_shape_override_paths_values = 2130903058;
    public static final int icon_shape_preview = 2130903059;
    public static final int icon_shape_preview_packages = 2130903060;
    public static final int icon_shape_primes = 2130903061;
    public static final int icon_shape_values = 2130903062;
    public static final int kidzone_config_internet_connection_entries = 2130903063;
    public static final int kidzone_config_internet_connection_values = 2130903064;
    public static final int kidzone_config_time_duration_entries = 2130903065;
    public static final int kidzone_config_time_duration_values = 2130903066;
    public static final int live_sticker_categories_name = 2130903067;
    public static final int months = 2130903068;
    /**
     * An array whose items are drawable references is read through obtainTypedArray and
     * getResourceId, and that TypedArray must be recycled after use.
     */
    public static final int picture_effect_shape_icons = 2130903069;
    public static final int picture_effect_shape_values = 2130903070;
    public static final int pref_desktop_grid_entries = 2130903071;
    public static final int pref_desktop_grid_values = 2130903072;
    public static final int pref_drawer_portrait_grid_entries = 2130903073;
    public static final int pref_drawer_portrait_grid_values = 2130903074;
    public static final int pref_gesture_action_entries = 2130903075;
    public static final int pref_mic_logo = 2130903076;
    public static final int pref_search_logo = 2130903077;
    public static final int pref_transition_effect_grid_entries = 2130903078;
    public static final int pref_transition_effect_grid_primes = 2130903079;
    public static final int pref_transition_effect_grid_values = 2130903080;
    public static final int pref_transition_effect_icons = 2130903081;
    public static final int pref_vertical_drawer_column_values = 2130903082;
    public static final int select_corner_array = 2130903083;
    public static final int short_months = 2130903084;
    public static final int static_sticker_categories_name = 2130903085;
    public static final int theme_categories_name = 2130903086;
    public static final int theme_sort_array = 2130903087;
    public static final int wallpaper_categories_name = 2130903088;
    public static final int weeks = 2130903089;
    /**
     * Last entry, index 50 (0x7F030032), giving 51 ids.
     */
    public static final int which_wallpaper_options = 2130903090;

    /**
     * Empty constructor.
     */
    public R$array() {
    }
}
