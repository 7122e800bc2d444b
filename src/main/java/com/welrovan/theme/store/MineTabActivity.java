/*
 * Creates the three page views, gives the current theme package to the theme and icon-pack pages
 * and hands all three to StorePages for the paged tab UI. A receiver for the install, uninstall
 * and download-and-apply broadcasts stays registered from onCreate until onDestroy. The starting
 * page comes from "extra_sub_tab".
 */
package com.welrovan.theme.store;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.store.ThemeBroadcastReceiver;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.theme.LauncherThemeUtil;

/**
 * The "mine" tab of the store: pages of the installed themes, icon packs and saved wallpapers.
 */
public class MineTabActivity extends StorePagesActivity {
    public String appliedPackage;
    public TabView themeView;
    public MineIconPackView iconPackView;
    public MineWallpaperView wallpaperView;
    public boolean isReloading;
    public ThemeBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pages);
        appliedPackage = LauncherThemeUtil.getThemePackageName(this);
        themeView = new MineThemeView(this);
        iconPackView = new MineIconPackView(this);
        wallpaperView = new MineWallpaperView(this);
        themeView.setApply(appliedPackage);
        // The wallpaper page gets no applied package.
        iconPackView.setApply(appliedPackage);
        pages = new TabView[]{themeView, iconPackView, wallpaperView};
        StorePages.setUp(this, pages, R.array.mine_tab_pages);
        receiver = new ThemeBroadcastReceiver(this, 0);
        IntentFilter filter = new IntentFilter("com.welrovan.themeaction_installed_theme");
        filter.addAction("com.welrovan.themeaction_uninstalled_theme");
        filter.addAction("action_download_and_apply_theme");
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out; ContextCompat passes the flag
        // where the API level needs it.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        int subTab = getIntent().getIntExtra("extra_sub_tab", -1);
        // -1 or an out-of-range value opens the first page, e.g. 5 with three pages gives 0.
        selectTab(subTab >= 0 && subTab < pages.length ? subTab : 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }
}
