package com.android.wallpaper.module;

/**
 * Hears what happens around a wallpaper preview: the lock screen preview wants a refresh, the
 * bottom sheet expanded or collapsed, or a watched package changed. Each hearer overrides the
 * events it cares about.
 */
public interface PopupDismissCallback {

    default void onLockPreviewRequested() {
    }

    default void onExpandedChanged(boolean expanded) {
    }

    default void onPackageChanged(String packageName) {
    }
}
