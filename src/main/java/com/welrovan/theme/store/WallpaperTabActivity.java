/*
 * Sets up the wallpaper tab. It hands two pages to StorePages, shows the 3D-store button and
 * registers a receiver for the catalogue broadcast, then runs fetchWallpapers on a new thread.
 * ThemeConfigService.init runs before that thread starts, because fetchWallpapers builds its URL
 * from baseUrl. isShowing is true only between onResume and onPause.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.welrovan.theme.store.config.ThemeConfigService;

import app.store.ActionClickListener;
import app.store.AppEventReceiver;
import app.util.ToastUtils;
import launcher.d3d.droid13.launcher.R;

/**
 * The wallpaper tab of the store: pages of the latest online wallpapers and the categories, and
 * the way to the 3D wallpaper store. The catalogue is fetched from the store server, saved, and
 * announced with com.welrovan.theme_WALLPAPER_ONLINE_ACTION.
 */
public class WallpaperTabActivity extends StorePagesActivity {
    public static boolean sInitialized;
    public static boolean isShowing;
    public static boolean useCropper;
    public boolean isRefreshing;
    public TabView wallpaperView;
    public TabView categoryView;
    public AppEventReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pages);
        sInitialized = true;
        wallpaperView = new WallpaperLatestView(this, null);
        categoryView = new WallpaperCategoryView(this, null);
        pages = new TabView[]{wallpaperView, categoryView};
        StorePages.setUp(this, pages, R.array.wallpaper_tab_pages);
        findViewById(R.id.store_3d).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.store_3d).setOnClickListener(new ActionClickListener(this, 2));
        receiver = new AppEventReceiver(this, 2);
        // Registered before the fetch thread starts, so the broadcast sent when the fetch ends is
        // received.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // An absent or out-of-range index falls back to page 0. For example, 2 with two pages
        // selects the first page.
        int subTab = getIntent().getIntExtra("extra_sub_tab", -1);
        selectTab(subTab >= 0 && subTab < pages.length ? subTab : 0);
        // Must run before the thread below starts, because request builds its URL from baseUrl and
        // init is what sets it.
        ThemeConfigService.init(this);
        // The network call stays off the main thread; Android throws NetworkOnMainThreadException
        // for network calls made there.
        new Thread(this::fetchWallpapers).start();
    }

    /** Downloads the wallpaper catalogue, keeps it for the pages, and tells them it changed. */
    public void fetchWallpapers() {
        String json = ThemeConfigService.request(ThemeConfigService.baseUrl + "wallpaper/config.json");
        // When the request fails, nothing is saved and no broadcast is sent.
        if (json == null) {
            return;
        }
        ToastUtils.saveWallpaperJson(json);
        Intent intent = new Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION");
        // setPackage keeps the broadcast inside this app, which matches the not-exported receiver.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static, so it reflects whichever instance of this activity resumed or paused last.
        isShowing = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowing = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }
}
