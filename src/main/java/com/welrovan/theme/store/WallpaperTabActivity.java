package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;

/**
 * The wallpaper tab of the store: the latest online wallpapers and the categories.
 */
public class WallpaperTabActivity extends Activity {
    public static boolean sInitialized;
    public static boolean isShowing;
    public static boolean useCropper;
    public boolean isRefreshing;
    public TabView wallpaperView;
    public int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInitialized = true;
    }

    public void selectTab(int index) {
        currentTab = index;
    }
}
