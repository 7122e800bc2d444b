package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;

/**
 * The theme tab of the store: the latest themes and the theme categories.
 */
public class ThemeTabActivity extends Activity {
    public static boolean needRefresh;
    public static boolean sInitialized;
    public static boolean resizeGridItems;
    public ThemeLatestView latestView;
    public TabView themeView;
    public MineIconPackView iconPackView;
    public int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInitialized = true;
    }

    public void switchTab(int index) {
        selectTab(index);
    }

    public void selectTab(int index) {
        currentTab = index;
    }
}
