/*
 * Holds ids of integer resources, type byte 0x0C, starting at 0x7F0C0000 and rising by one per
 * field. The numbers here are ids, not the durations, counts or alphas the names suggest.
 * Resources.getInteger(id) returns the configured value, which can differ by configuration. The
 * class itself has no state and no behaviour.
 */
package launcher.d3d.droid13.launcher;

public final class R$integer {
    /**
     * 2131492864 is 0x7F0C0000, index 0. Subtract it from any field below to get that field's
     * index.
     */
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    /**
     * A duration fetched through getInteger comes back as an int. Animator.setDuration takes
     * milliseconds as a long, so the int widens without loss.
     */
    public static final int app_bar_elevation_anim_duration = 2131492866;
    public static final int apps_customize_cling_focused_x = 2131492867;
    public static final int apps_customize_cling_focused_y = 2131492868;
    public static final int apps_customize_widget_cell_count_x = 2131492869;
    public static final int apps_customize_widget_cell_count_y = 2131492870;
    public static final int bottom_sheet_slide_duration = 2131492871;
    public static final int cancel_button_image_alpha = 2131492872;
    public static final int color_background_display_rows = 2131492873;
    public static final int color_section_row_line = 2131492874;
    public static final int config_allAppsButtonPaddingPercent = 2131492875;
    public static final int config_allAppsTransitionTime = 2131492876;
    public static final int config_cameraDistance = 2131492877;
    public static final int config_caretAnimationDuration = 2131492878;
    public static final int config_dragOutlineFadeTime = 2131492879;
    public static final int config_dragOutlineMaxAlpha = 2131492880;
    public static final int config_dropAnimMaxDist = 2131492881;
    public static final int config_dropAnimMaxDuration = 2131492882;
    public static final int config_dropAnimMinDuration = 2131492883;
    public static final int config_dynamic_grid_overview_icon_zone_percentage = 2131492884;
    /**
     * config_folderDelay is 2131492885, index 21 (0x7F0C0015). That number is the entry's position
     * in the table, not a delay.
     */
    public static final int config_folderDelay = 2131492885;
    public static final int config_folderExpandDuration = 2131492886;
    public static final int config_materialFolderExpandDuration = 2131492887;
    public static final int config_materialFolderExpandStagger = 2131492888;
    public static final int config_maxNumberOfPageIndicatorsToShow = 2131492889;
    public static final int config_overlayItemsAlphaStagger = 2131492890;
    public static final int config_overlayRevealTime = 2131492891;
    public static final int config_overlaySlideRevealTime = 2131492892;
    public static final int config_overlayTransitionTime = 2131492893;
    public static final int config_overviewTransitionTime = 2131492894;
    public static final int config_popupArrowOpenDuration = 2131492895;
    public static final int config_popupOpenCloseDuration = 2131492896;
    public static final int config_removeNotificationViewDuration = 2131492897;
    public static final int config_searchHintAnimationDuration = 2131492898;
    public static final int config_tooltipAnimTime = 2131492899;
    public static final int config_workspaceOverviewShrinkPercentage = 2131492900;
    /**
     * Values read through ids like this come back from getInteger as whole numbers. Any scaling to
     * a 0 to 255 alpha or a 0 to 1 fraction belongs to the reading code, since nothing in this
     * class transforms them.
     */
    public static final int config_workspaceScrimAlpha = 2131492901;
    public static final int config_workspaceSpringLoadShrinkPercentage = 2131492902;
    public static final int default_dock_shape = 2131492903;
    public static final int default_magic_finger_position = 2131492904;
    public static final int design_snackbar_text_max_lines = 2131492905;
    public static final int design_tab_indicator_anim_duration_ms = 2131492906;
    public static final int desktop_max_column = 2131492907;
    public static final int desktop_max_row = 2131492908;
    public static final int down_sample_factor = 2131492909;
    public static final int extracted_color_gradient_alpha = 2131492910;
    public static final int google_play_services_version = 2131492911;
    public static final int hide_password_duration = 2131492912;
    public static final int hotseat_max_icon_num = 2131492913;
    public static final int icon_shape_max_count = 2131492914;
    public static final int m3_badge_max_number = 2131492915;
    public static final int m3_btn_anim_delay_ms = 2131492916;
    public static final int m3_btn_anim_duration_ms = 2131492917;
    public static final int m3_card_anim_delay_ms = 2131492918;
    public static final int m3_card_anim_duration_ms = 2131492919;
    public static final int m3_chip_anim_duration = 2131492920;
    /**
     * The m3_sys_motion_duration ids run consecutively from index 57 to 72. They are ordered by
     * name, so extra_long sorts before long, medium and short, which is not the order of the
     * durations they name.
     */
    public static final int m3_sys_motion_duration_extra_long1 = 2131492921;
    public static final int m3_sys_motion_duration_extra_long2 = 2131492922;
    public static final int m3_sys_motion_duration_extra_long3 = 2131492923;
    public static final int m3_sys_motion_duration_extra_long4 = 2131492924;
    public static final int m3_sys_motion_duration_long1 = 2131492925;
    public static final int m3_sys_motion_duration_long2 = 2131492926;
    public static final int m3_sys_motion_duration_long3 = 2131492927;
    public static final int m3_sys_motion_duration_long4 = 2131492928;
    public static final int m3_sys_motion_duration_medium1 = 2131492929;
    public static final int m3_sys_motion_duration_medium2 = 2131492930;
    public static final int m3_sys_motion_duration_medium3 = 2131492931;
    public static final int m3_sys_motion_duration_medium4 = 2131492932;
    public static final int m3_sys_motion_duration_short1 = 2131492933;
    public static final int m3_sys_motion_duration_short2 = 2131492934;
    public static final int m3_sys_motion_duration_short3 = 2131492935;
    public static final int m3_sys_motion_duration_short4 = 2131492936;
    public static final int m3_sys_motion_path = 2131492937;
    public static final int m3_sys_shape_corner_extra_large_corner_family = 2131492938;
    public static final int m3_sys_shape_corner_extra_small_corner_family = 2131492939;
    public static final int m3_sys_shape_corner_full_corner_family = 2131492940;
    public static final int m3_sys_shape_corner_large_corner_family = 2131492941;
    public static final int m3_sys_shape_corner_medium_corner_family = 2131492942;
    public static final int m3_sys_shape_corner_small_corner_family = 2131492943;
    public static final int material_motion_duration_long_1 = 2131492944;
    public static final int material_motion_duration_long_2 = 2131492945;
    public static final int material_motion_duration_medium_1 = 2131492946;
    public static final int material_motion_duration_medium_2 = 2131492947;
    public static final int material_motion_duration_short_1 = 2131492948;
    public static final int material_motion_duration_short_2 = 2131492949;
    public static final int material_motion_path = 2131492950;
    public static final int mtrl_badge_max_character_count = 2131492951;
    public static final int mtrl_btn_anim_delay_ms = 2131492952;
    public static final int mtrl_btn_anim_duration_ms = 2131492953;
    public static final int mtrl_calendar_header_orientation = 2131492954;
    public static final int mtrl_calendar_selection_text_lines = 2131492955;
    public static final int mtrl_calendar_year_selector_span = 2131492956;
    public static final int mtrl_card_anim_delay_ms = 2131492957;
    public static final int mtrl_card_anim_duration_ms = 2131492958;
    public static final int mtrl_chip_anim_duration = 2131492959;
    public static final int mtrl_switch_thumb_motion_duration = 2131492960;
    public static final int mtrl_switch_thumb_post_morphing_duration = 2131492961;
    public static final int mtrl_switch_thumb_pre_morphing_duration = 2131492962;
    public static final int mtrl_switch_thumb_pressed_duration = 2131492963;
    public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131492964;
    public static final int mtrl_switch_thumb_viewport_size = 2131492965;
    public static final int mtrl_switch_track_viewport_height = 2131492966;
    public static final int mtrl_switch_track_viewport_width = 2131492967;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131492968;
    /**
     * mtrl_view_gone, mtrl_view_invisible and mtrl_view_visible are three separate ids at indices
     * 105 to 107. View.GONE, INVISIBLE and VISIBLE are different, small numbers, so an id must
     * pass through getInteger before its result can reach setVisibility.
     */
    public static final int mtrl_view_gone = 2131492969;
    public static final int mtrl_view_invisible = 2131492970;
    public static final int mtrl_view_visible = 2131492971;
    /**
     * Where a column count read through an id like this feeds GridLayoutManager, the value must be
     * at least 1. GridLayoutManager throws IllegalArgumentException for a span count below 1.
     */
    public static final int options_grid_num_columns = 2131492972;
    public static final int preferences_detail_pane_weight = 2131492973;
    public static final int preferences_header_pane_weight = 2131492974;
    public static final int show_password_duration = 2131492975;
    public static final int status_bar_notification_info_maxnum = 2131492976;
    public static final int theme_gire_wallpaper_column = 2131492977;
    public static final int theme_grid_columns_default = 2131492978;
    public static final int theme_grid_columns_latest = 2131492979;
    /**
     * Last entry, index 116 (0x7F0C0074), giving 117 ids in total.
     */
    public static final int theme_grid_columns_online = 2131492980;

    /**
     * Empty constructor.
     */
    public R$integer() {
    }
}
