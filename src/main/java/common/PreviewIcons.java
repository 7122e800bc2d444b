package common;

/** The framework drawables that a colour option's preview shows tinted with its colours. */
public final class PreviewIcons {
    public static final String[] NAMES = {
            "ic_wifi_signal_3", "ic_qs_bluetooth", "ic_dnd", "ic_qs_flashlight",
            "ic_qs_auto_rotate", "ic_qs_airplane", "ic_battery_80_24dp", "ic_settings"};

    private PreviewIcons() {
    }
}
