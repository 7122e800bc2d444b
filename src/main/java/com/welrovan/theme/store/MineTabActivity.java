package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;

/**
 * The "mine" tab of the store: installed themes, icon packs and saved wallpapers.
 */
public class MineTabActivity extends Activity {
    public String appliedPackage;
    public TabView themeView;
    public MineIconPackView iconPackView;
    public boolean isReloading;
    public int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void selectTab(int index) {
        currentTab = index;
    }
}
