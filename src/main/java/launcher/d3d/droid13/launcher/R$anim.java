/*
 * Holds integer identifiers for the app's view-animation resources, one public static final int
 * per animation, so code can pass them to calls such as AnimationUtils.loadAnimation or
 * Activity.overridePendingTransition instead of naming files. Each value packs three parts in hex:
 * 0x7F for the app package, 0x01 for this resource type, and an entry index in the low 16 bits.
 * The fields carry no logic and share no state, and readers only take their values.
 */
package launcher.d3d.droid13.launcher;

/**
 * Declared final with only static constants, so there is nothing to subclass and nothing held per
 * instance.
 */
public final class R$anim {
    /**
     * 2130771968 is 0x7F010000, entry index 0. Every field below is exactly one more than the one
     * above it, so an entry's index is its value minus this one.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * These ids are constant variables in the Java sense, so javac copies the number into any
     * class that reads them. Editing a value here leaves already-compiled callers using the old
     * number.
     */
    public static final int activity_zoom_close = 2130771980;
    public static final int activity_zoom_open = 2130771981;
    public static final int all_apps_menu_popup_in = 2130771982;
    public static final int all_apps_menu_popup_out = 2130771983;
    public static final int app_select_activity_in = 2130771984;
    public static final int app_select_activity_out = 2130771985;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771986;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771987;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771988;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771989;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771990;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771991;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771992;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771993;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771994;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771995;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771996;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771997;
    /**
     * decelerate_cubic sits at index 30 (2130771998 minus 2130771968) and carries the same 0x01
     * type byte as every other field in this class.
     */
    public static final int decelerate_cubic = 2130771998;
    public static final int design_bottom_sheet_slide_in = 2130771999;
    public static final int design_bottom_sheet_slide_out = 2130772000;
    public static final int design_fab_in = 2130772001;
    public static final int design_fab_out = 2130772002;
    public static final int design_snackbar_in = 2130772003;
    public static final int design_snackbar_out = 2130772004;
    public static final int fade_in = 2130772005;
    public static final int fade_out = 2130772006;
    public static final int fragment_fast_out_extra_slow_in = 2130772007;
    public static final int like_icon_anim = 2130772008;
    public static final int linear_indeterminate_line1_head_interpolator = 2130772009;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772010;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772011;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772012;
    public static final int m3_bottom_sheet_slide_in = 2130772013;
    public static final int m3_bottom_sheet_slide_out = 2130772014;
    public static final int m3_motion_fade_enter = 2130772015;
    public static final int m3_motion_fade_exit = 2130772016;
    public static final int m3_side_sheet_enter_from_left = 2130772017;
    public static final int m3_side_sheet_enter_from_right = 2130772018;
    public static final int m3_side_sheet_exit_to_left = 2130772019;
    public static final int m3_side_sheet_exit_to_right = 2130772020;
    public static final int major_a_b_dot_01_animation = 2130772021;
    public static final int major_a_b_dot_animation = 2130772022;
    public static final int major_b_a_dot_01_animation = 2130772023;
    public static final int major_b_a_dot_animation = 2130772024;
    public static final int major_b_c_dot_01_animation = 2130772025;
    public static final int major_b_c_dot_animation = 2130772026;
    public static final int major_c_b_dot_01_animation = 2130772027;
    public static final int major_c_b_dot_animation = 2130772028;
    public static final int menu_customize_icon_down = 2130772029;
    public static final int menu_customize_icon_up = 2130772030;
    public static final int minor_a_b_dot_02_animation = 2130772031;
    public static final int minor_b_a_dot_02_animation = 2130772032;
    public static final int minor_b_c_dot_02_animation = 2130772033;
    public static final int minor_c_b_dot_02_animation = 2130772034;
    public static final int mtrl_bottom_sheet_slide_in = 2130772035;
    public static final int mtrl_bottom_sheet_slide_out = 2130772036;
    public static final int mtrl_card_lowers_interpolator = 2130772037;
    /**
     * no_anim is index 70 (0x7F010046) and, like every id here, is nonzero. Passing it is
     * therefore not the same as passing 0, which overridePendingTransition treats as no animation.
     */
    public static final int no_anim = 2130772038;
    public static final int popup_enter = 2130772039;
    public static final int popup_exit = 2130772040;
    public static final int quickaction_above_enter = 2130772041;
    public static final int quickaction_above_exit = 2130772042;
    public static final int quickaction_below_enter = 2130772043;
    public static final int quickaction_below_exit = 2130772044;
    public static final int slide_up = 2130772045;
    public static final int task_open_enter = 2130772046;
    public static final int translate_in = 2130772047;
    public static final int translate_out = 2130772048;
    public static final int unlock_activity_out = 2130772049;
    /**
     * Last entry, index 82 (0x7F010052), giving 83 ids in all. An id absent from the resource
     * table makes a lookup throw Resources.NotFoundException rather than return null.
     */
    public static final int widget_weather_tween_rotate = 2130772050;

    /**
     * Does nothing, because instances hold no state and every member is reached statically.
     */
    public R$anim() {
    }
}
