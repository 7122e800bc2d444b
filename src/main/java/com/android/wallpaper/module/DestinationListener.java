package com.android.wallpaper.module;

/**
 * Hears where the user chose to set a wallpaper: 0 home screen, 1 lock screen, 2 both.
 */
public interface DestinationListener {
    int DEST_HOME_SCREEN = 0;
    int DEST_LOCK_SCREEN = 1;
    int DEST_BOTH = 2;

    void onDestinationSelected(int destination);
}
