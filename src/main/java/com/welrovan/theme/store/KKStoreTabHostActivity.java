/*
 * Hosts three tab activities in a TabHost, each started with the same "extra_sub_tab" value, and
 * switches among them through a RadioGroup listener. The store config service is initialised
 * before the layout and tabs are built. The initial radio check picks the first tab from
 * "extra_tab".
 */
package com.welrovan.theme.store;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toolbar;

import com.welrovan.theme.store.config.ThemeConfigService;

import app.store.StoreTabHolder;
import app.store.TabCheckListener;
import launcher.d3d.droid13.launcher.R;

/**
 * The store: theme, wallpaper and "mine" tabs, chosen with the radio buttons at the bottom.
 * The extras "extra_tab" (THEME, WALLPAPER or MINE) and "extra_sub_tab" pick the first page.
 */
public class KKStoreTabHostActivity extends TabActivity {
    public static boolean isPrimeUser;
    public static String hostTag = "";
    public static String wallpaperFilter = "";
    /**
     * Read once when the class loads.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getPath();
    public TabHost tabHost;
    public Toolbar toolbar;

    public static void start(Context context, int subTab, String tab) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        intent.putExtra("extra_tab", tab);
        intent.putExtra("extra_sub_tab", subTab);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeConfigService.init(this);
        setContentView(R.layout.activity_store_tab_host);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        // -1 when absent; each tab decides what it means, and MineTabActivity falls back to its
        // first page.
        int subTab = getIntent().getIntExtra("extra_sub_tab", -1);
        tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec("THEME").setIndicator("THEME")
                .setContent(new Intent(this, ThemeTabActivity.class).putExtra("extra_sub_tab", subTab)));
        tabHost.addTab(tabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER")
                .setContent(new Intent(this, WallpaperTabActivity.class).putExtra("extra_sub_tab", subTab)));
        tabHost.addTab(tabHost.newTabSpec("MINE").setIndicator("MINE")
                .setContent(new Intent(this, MineTabActivity.class).putExtra("extra_sub_tab", subTab)));
        RadioGroup group = findViewById(R.id.store_tab_group);
        // The listener is attached before the check below so that the check reaches it.
        group.setOnCheckedChangeListener(new TabCheckListener(new StoreTabHolder(this)));
        String tab = getIntent().getStringExtra("extra_tab");
        // A missing or unknown tab value selects the theme tab.
        group.check("MINE".equals(tab) ? R.id.tab_setting : "WALLPAPER".equals(tab) ? R.id.tab_wp : R.id.tab_native);
    }
}
