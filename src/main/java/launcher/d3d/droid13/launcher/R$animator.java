/*
 * Maps each property-animator resource to its integer id, for use with AnimatorInflater or
 * fragment transition calls. The type byte is 0x02, so ids run from 0x7F020000 upward in steps of
 * one. The class keeps no state and runs no code.
 */
package launcher.d3d.droid13.launcher;

public final class R$animator {
    /**
     * 2130837504 is 0x7F020000, index 0. Subtract it from any field below to get that field's
     * index; for example, overview_button_anim at 2130837542 is index 38.
     */
    public static final int all_apps_fastscroll_icon_anim = 2130837504;
    /**
     * A resource whose root is a selector must be loaded with
     * AnimatorInflater.loadStateListAnimator, which yields a StateListAnimator for
     * View.setStateListAnimator. loadAnimator expects a single animator or set instead.
     */
    public static final int design_appbar_state_list_animator = 2130837505;
    public static final int design_fab_hide_motion_spec = 2130837506;
    public static final int design_fab_show_motion_spec = 2130837507;
    public static final int discovery_bounce = 2130837508;
    /**
     * Calls such as FragmentTransaction.setCustomAnimations take these ints directly. A value of 0
     * there means no animation, and no id in this class equals 0.
     */
    public static final int fragment_close_enter = 2130837509;
    public static final int fragment_close_exit = 2130837510;
    public static final int fragment_fade_enter = 2130837511;
    public static final int fragment_fade_exit = 2130837512;
    public static final int fragment_open_enter = 2130837513;
    public static final int fragment_open_exit = 2130837514;
    public static final int fragment_slide_in_from_bottom = 2130837515;
    public static final int fragment_slide_out_to_bottom = 2130837516;
    public static final int m3_appbar_state_list_animator = 2130837517;
    public static final int m3_btn_elevated_btn_state_list_anim = 2130837518;
    public static final int m3_btn_state_list_anim = 2130837519;
    public static final int m3_card_elevated_state_list_anim = 2130837520;
    public static final int m3_card_state_list_anim = 2130837521;
    public static final int m3_chip_state_list_anim = 2130837522;
    public static final int m3_elevated_chip_state_list_anim = 2130837523;
    public static final int m3_extended_fab_change_size_collapse_motion_spec = 2130837524;
    public static final int m3_extended_fab_change_size_expand_motion_spec = 2130837525;
    public static final int m3_extended_fab_hide_motion_spec = 2130837526;
    public static final int m3_extended_fab_show_motion_spec = 2130837527;
    public static final int m3_extended_fab_state_list_animator = 2130837528;
    public static final int mtrl_btn_state_list_anim = 2130837529;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837530;
    public static final int mtrl_card_state_list_anim = 2130837531;
    public static final int mtrl_chip_state_list_anim = 2130837532;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837533;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837534;
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837535;
    public static final int mtrl_extended_fab_show_motion_spec = 2130837536;
    public static final int mtrl_extended_fab_state_list_animator = 2130837537;
    public static final int mtrl_fab_hide_motion_spec = 2130837538;
    public static final int mtrl_fab_show_motion_spec = 2130837539;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837540;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837541;
    public static final int overview_button_anim = 2130837542;
    /**
     * Fields from here down are consecutive, index 39 through 58. Because they are compile-time
     * constants, renumbering them requires recompiling every class that reads them.
     */
    public static final int weather_svg_cloud_1_animator = 2130837543;
    public static final int weather_svg_cloud_2_animator = 2130837544;
    public static final int weather_svg_lighting_animator = 2130837545;
    public static final int weather_svg_moon_animator = 2130837546;
    public static final int weather_svg_moon_start_1_animator = 2130837547;
    public static final int weather_svg_moon_start_2_animator = 2130837548;
    public static final int weather_svg_rain_1_animator = 2130837549;
    public static final int weather_svg_rain_2_animator = 2130837550;
    public static final int weather_svg_rain_3_animator = 2130837551;
    public static final int weather_svg_snow_1_animator = 2130837552;
    public static final int weather_svg_snow_2_animator = 2130837553;
    public static final int weather_svg_snow_alpha_animator = 2130837554;
    public static final int weather_svg_snow_fall_animator = 2130837555;
    public static final int weather_svg_sun_animator = 2130837556;
    public static final int weather_svg_sun_shiny_animator = 2130837557;
    public static final int weather_svg_thunder_animator = 2130837558;
    public static final int weather_svg_wink_1_animator = 2130837559;
    public static final int weather_svg_wink_2_animator = 2130837560;
    public static final int weather_svg_wink_3_animator = 2130837561;
    /**
     * Last entry, index 58 (0x7F02003A), so this type holds 59 ids.
     */
    public static final int weather_svg_wink_translate_animator = 2130837562;

    /**
     * Empty constructor with nothing to initialise.
     */
    public R$animator() {
    }
}
