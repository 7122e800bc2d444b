package com.android.wallpaper.module;

import android.app.WallpaperManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import com.android.wallpaper.model.CurrentWallpaperInfo;

/**
 * Two roles that the picker module builds from this one class. As the network monitor (service
 * the ConnectivityManager) it tells whether the device is online and keeps the listeners (and the
 * receiver) for connectivity changes. As the current-wallpaper loader (service the wallpaper
 * preferences, wallpaperManager set) it reads the home and lock wallpapers that are set now.
 */
public final class NetworkMonitor {
    public static final int NETWORK_NOT_CONNECTED = 0;
    public static final int NETWORK_CONNECTED = 1;

    public Object context;
    public Object service;
    public Object cache;
    public WallpaperManager wallpaperManager;
    public Object receiver;
    public final ArrayList<Object> listeners = new ArrayList<>();

    /** Whether the device has a connected network: NETWORK_CONNECTED or NETWORK_NOT_CONNECTED. */
    public int getThemeMode() {
        if (!(service instanceof ConnectivityManager)) {
            return NETWORK_NOT_CONNECTED;
        }
        NetworkInfo info = ((ConnectivityManager) service).getActiveNetworkInfo();
        return info != null && info.isConnected() ? NETWORK_CONNECTED : NETWORK_NOT_CONNECTED;
    }

    /**
     * Reads the current home and lock wallpapers; lock is null when the lock screen shows the home
     * wallpaper.
     */
    public void fetchWallpapers(WallpaperInfoReceiver receiver, boolean forceRefresh) {
        WallpaperManager manager = wallpaperManager != null ? wallpaperManager
                : WallpaperManager.getInstance((Context) context);
        CurrentWallpaperInfo home = new CurrentWallpaperInfo(WallpaperManager.FLAG_SYSTEM);
        CurrentWallpaperInfo lock = manager.getWallpaperId(WallpaperManager.FLAG_LOCK) > 0
                ? new CurrentWallpaperInfo(WallpaperManager.FLAG_LOCK) : null;
        receiver.onWallpaperInfoReceived(home, lock);
    }
}
