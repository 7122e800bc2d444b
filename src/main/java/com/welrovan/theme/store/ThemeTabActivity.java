/*
 * Sets up the theme tab. It hands three pages (latest, categories, icon packs) to StorePages with
 * their title array, shows the sort button and listens for theme install and uninstall broadcasts.
 * The receiver registered in onCreate is unregistered in onDestroy, so the two must stay paired.
 * The intent extra extra_sub_tab picks the page shown first.
 */
package com.welrovan.theme.store;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.store.ClickAction;
import app.store.ThemeBroadcastReceiver;
import launcher.d3d.droid13.launcher.R;

/**
 * The theme tab of the store: pages of the latest themes, the theme categories and the icon
 * packs, and the sort order of the latest themes.
 */
public class ThemeTabActivity extends StorePagesActivity {
    public static boolean needRefresh;
    public static boolean sInitialized;
    public static boolean resizeGridItems;
    public ThemeLatestView latestView;
    public TabView themeView;
    public MineIconPackView iconPackView;
    public ThemeBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_pages);
        // Static, so the flag is shared by every instance of this activity; this class sets it and
        // never clears it.
        sInitialized = true;
        latestView = new ThemeLatestView(this);
        themeView = new ThemeCategoryView(this, null);
        iconPackView = new MineIconPackView(this);
        pages = new TabView[]{latestView, themeView, iconPackView};
        StorePages.setUp(this, pages, R.array.theme_tab_pages);
        findViewById(R.id.store_sort).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.store_sort).setOnClickListener(new ClickAction(this, 4));
        receiver = new ThemeBroadcastReceiver(this, 4);
        // Both actions go to one receiver, and RECEIVER_NOT_EXPORTED limits it to broadcasts from
        // this app.
        IntentFilter filter = new IntentFilter("com.welrovan.themeaction_installed_theme");
        filter.addAction("com.welrovan.themeaction_uninstalled_theme");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // An absent or out-of-range index falls back to page 0. For example, the default -1, or 3
        // with three pages, both select the first page.
        int subTab = getIntent().getIntExtra("extra_sub_tab", -1);
        selectTab(subTab >= 0 && subTab < pages.length ? subTab : 0);
    }

    /**
     * Same as selectTab.
     */
    public void switchTab(int index) {
        selectTab(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(receiver);
    }
}
