/*
 * Holds ids of interpolator resources, type byte 0x0D, from 0x7F0D0000 upward by one per field.
 * Each is loaded with AnimationUtils.loadInterpolator(context, id) and then handed to an animation
 * or animator.
 */
package launcher.d3d.droid13.launcher;

public final class R$interpolator {
    /**
     * 2131558400 is 0x7F0D0000, index 0. mtrl_linear_out_slow_in, the last field, is index 23, so
     * there are 24 ids.
     */
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131558400;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131558401;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131558402;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131558403;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131558404;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131558405;
    public static final int decelerate_quart = 2131558406;
    public static final int decelerate_quint = 2131558407;
    public static final int disco_bounce = 2131558408;
    public static final int fast_out_slow_in = 2131558409;
    public static final int folder_interpolator = 2131558410;
    public static final int large_folder_preview_item_close_interpolator = 2131558411;
    public static final int large_folder_preview_item_open_interpolator = 2131558412;
    public static final int m3_sys_motion_easing_emphasized = 2131558413;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131558414;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131558415;
    public static final int m3_sys_motion_easing_linear = 2131558416;
    public static final int m3_sys_motion_easing_standard = 2131558417;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131558418;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131558419;
    public static final int mtrl_fast_out_linear_in = 2131558420;
    public static final int mtrl_fast_out_slow_in = 2131558421;
    public static final int mtrl_linear = 2131558422;
    public static final int mtrl_linear_out_slow_in = 2131558423;

    /**
     * Empty constructor.
     */
    public R$interpolator() {
    }
}
