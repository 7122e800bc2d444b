/*
 * Holds ids of boolean resources, type byte 0x05, from 0x7F050000 upward by one per field. Each
 * int is an id, not a flag: Resources.getBoolean(id) returns the configured true or false, which
 * can vary with device configuration.
 */
package launcher.d3d.droid13.launcher;

public final class R$bool {
    /**
     * 2131034112 is 0x7F050000, index 0. Every id is nonzero, so comparing a field with 0 or 1
     * says nothing about the flag it names.
     */
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int allow_rotation = 2131034114;
    public static final int color_section_tow_line = 2131034115;
    public static final int config_largeHeap = 2131034116;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034117;
    public static final int default_already_auto_classify_folder = 2131034118;
    public static final int default_dock_bg_enable = 2131034119;
    public static final int default_dock_bg_navigation_enable = 2131034120;
    public static final int enable_install_shortcut_api = 2131034121;
    public static final int enable_system_alarm_service_default = 2131034122;
    public static final int enable_system_foreground_service_default = 2131034123;
    public static final int enable_system_job_service_default = 2131034124;
    public static final int hide_status_bar = 2131034125;
    public static final int hotseat_transpose_layout_with_orientation = 2131034126;
    public static final int icon_color_apply_all_icons = 2131034127;
    public static final int is_large_tablet = 2131034128;
    public static final int is_tablet = 2131034129;
    public static final int load_custom_color = 2131034130;
    public static final int md_dark_theme = 2131034131;
    public static final int mtrl_btn_textappearance_all_caps = 2131034132;
    public static final int notification_badging_enabled = 2131034133;
    public static final int pref_auto_change_theme_color_default = 2131034134;
    public static final int settingslib_config_allow_divider = 2131034135;
    public static final int settingslib_config_icon_space_reserved = 2131034136;
    public static final int show_icon_shadow = 2131034137;
    public static final int show_icon_stroke = 2131034138;
    public static final int show_wallpaper_recommend = 2131034139;
    public static final int use_icon_shape = 2131034140;
    public static final int wallpaper_recommend_section_bottom_show = 2131034141;
    /**
     * Last entry, index 30 (0x7F05001E), giving 31 ids.
     */
    public static final int workmanager_test_configuration = 2131034142;

    /**
     * Empty constructor.
     */
    public R$bool() {
    }
}
