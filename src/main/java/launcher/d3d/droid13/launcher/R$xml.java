package launcher.d3d.droid13.launcher;

/**
 * Integer IDs for compiled XML resources: icon filters, default workspace and hotseat layouts,
 * widget providers, wallpaper and device-admin descriptors, preference screens and config files.
 * The 49 values are consecutive and ascend in alphabetical order of field name. For example,
 * appfilter_3d is 2132213760 and setting is 48 higher at 2132213808. Adding or renaming a resource
 * therefore shifts the number of every entry after it, and that is why code must use these fields
 * and never stored literals.
 */
public final class R$xml {
    /**
     * The appfilter_ entries form one family, with one XML per icon style or shape, from
     * appfilter_3d through appfilter_android_wallpaper_iconpack.
     */
    public static final int appfilter_3d = 2132213760;
    public static final int appfilter_android_cube_3d = 2132213761;
    public static final int appfilter_android_l = 2132213762;
    public static final int appfilter_android_m10_unbounded = 2132213763;
    public static final int appfilter_android_mi10 = 2132213764;
    public static final int appfilter_android_o_round = 2132213765;
    public static final int appfilter_android_s = 2132213766;
    public static final int appfilter_android_square = 2132213767;
    public static final int appfilter_android_squircle = 2132213768;
    public static final int appfilter_android_teardrop = 2132213769;
    public static final int appfilter_android_wallpaper_adapter = 2132213770;
    public static final int appfilter_android_wallpaper_iconpack = 2132213771;
    public static final int backupscheme = 2132213772;
    public static final int com_android_billingclient_phenotype = 2132213773;
    /**
     * Four default_workspace_ variants differ only by the grid size in their names (3x3, 4x4, 5x4
     * and 5x6). The two dw_ hotseat entries are split into phone and tablet.
     */
    public static final int default_workspace_3x3 = 2132213774;
    public static final int default_workspace_4x4 = 2132213775;
    public static final int default_workspace_5x4 = 2132213776;
    public static final int default_workspace_5x6 = 2132213777;
    public static final int device_admin = 2132213778;
    public static final int device_profiles = 2132213779;
    public static final int dw_phone_hotseat = 2132213780;
    public static final int dw_tablet_hotseat = 2132213781;
    public static final int fab_icon_states = 2132213782;
    public static final int image_share_filepaths = 2132213783;
    public static final int kidzone_setting_config = 2132213784;
    public static final int launcher_preferences = 2132213785;
    /**
     * Three battery widget provider descriptors, named capsule, heart and simple circle, share the
     * lib_ prefix and the _widget_provider suffix.
     */
    public static final int lib_capsule_battery_widget_provider = 2132213786;
    public static final int lib_heart_battery_widget_provider = 2132213787;
    public static final int lib_simple_circle_battery_widget_provider = 2132213788;
    public static final int livewallpaper = 2132213789;
    public static final int network_security_config = 2132213790;
    public static final int parallaxwallpaper = 2132213791;
    /**
     * The preference_ and preferences_ entries are separate XML screens, one per settings area,
     * with preference_headers among them. Because of the alphabetical numbering, preferences_empty
     * has a different ID from any preference_ screen.
     */
    public static final int preference_about = 2132213792;
    public static final int preference_desktop = 2132213793;
    public static final int preference_desktop_folder = 2132213794;
    public static final int preference_dock = 2132213795;
    public static final int preference_drawer = 2132213796;
    public static final int preference_full_screen_display = 2132213797;
    public static final int preference_gesture = 2132213798;
    public static final int preference_headers = 2132213799;
    public static final int preference_quick_ball = 2132213800;
    public static final int preference_sidebar = 2132213801;
    public static final int preference_theme = 2132213802;
    public static final int preferences_common_security = 2132213803;
    public static final int preferences_empty = 2132213804;
    public static final int preferences_font = 2132213805;
    public static final int provider_paths = 2132213806;
    public static final int remote_config_default = 2132213807;
    public static final int setting = 2132213808;
}
