/*
 * Holds a shared, lazily filled package list and a fixed array of icon resource names.
 */
package app.ui.common;

import java.util.ArrayList;

public interface HiddenPackageConfig {

     static final ArrayList hiddenPackageList = new ArrayList();

  static final String[] ICON_NAMES = {
            "ic_wifi_signal_3", "ic_qs_bluetooth", "ic_qs_dnd", "ic_qs_flashlight",
            "ic_qs_auto_rotate", "ic_qs_battery_saver", "ic_signal_cellular_3_4_bar",
            "ic_battery_80_24dp"
    };


}
