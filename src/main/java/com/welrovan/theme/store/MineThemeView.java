/*
 * Rebuilds the theme list from the catalogue JSON that ThemeConfigService.loadConfig returns. Each
 * "themes" entry whose folder exists under LauncherUtils.defaultLauncher becomes an installed
 * item; these are sorted with ThemeComparator and follow a fixed built-in entry. Positions and the
 * applied mark are set as items are added. onCreate binds the adapter, registers a receiver for
 * uninstall and apply broadcasts and fills the list; onDestroy unregisters that receiver, so the
 * two calls must be paired.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import com.welrovan.theme.store.config.ThemeConfigService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.gesture.LauncherUtils;
import app.model.ThemeItem;
import app.store.AppEventReceiver;
import app.store.ThemeComparator;
import app.store.ThemeListAdapter;
import launcher.d3d.droid13.launcher.R;

/**
 * The installed themes: the launcher's own theme, then each theme of the store catalogue whose
 * folder was unpacked; the applied one is marked. A theme opens ThemeApplyActivity.
 */
public class MineThemeView extends TabView {
    public final Context context;
    public final ArrayList<ThemeItem> themeList = new ArrayList<>();
    public final HashMap<String, Integer> packageIndexMap = new HashMap<>();
    public String appliedPackage;
    public ThemeListAdapter adapter;
    public ProgressDialog progressDialog;
    public boolean wallpaperApplied;
    public AppEventReceiver receiver;

    public MineThemeView(Context context) {
        this(context, null);
    }

    public MineThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.store_theme_grid, this, true);
    }

    @Override
    public void onCreate() {
        GridView grid = findViewById(R.id.store_theme_grid);
        adapter = new ThemeListAdapter(context, themeList);
        grid.setAdapter(adapter);
        receiver = new AppEventReceiver(this, 0);
        IntentFilter filter = new IntentFilter("uninstall_theme");
        filter.addAction(context.getPackageName() + ".ACTION_APPLY_THEME");
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        refreshThemes();
    }

    @Override
    public void setApply(String packageName) {
        appliedPackage = packageName;
    }

    @Override
    public void update() {
        refreshThemes();
    }

    public void refreshThemes() {
        themeList.clear();
        packageIndexMap.clear();
        ThemeItem own = new ThemeItem();
        own.name = context.getString(R.string.app_name);
        own.packageName = MineIconPackView.DEFAULT_PACKAGE;
        own.builtIn = true;
        add(own);
        ArrayList<ThemeItem> downloaded = new ArrayList<>();
        String config = ThemeConfigService.loadConfig();
        // Without a catalogue only the built-in entry is listed.
        if (config != null) {
            try {
                JSONArray themes = new JSONObject(config).getJSONArray("themes");
                for (int i = 0; i < themes.length(); i++) {
                    JSONObject object = themes.getJSONObject(i);
                    String name = object.optString("theme_name");
                    // The name is appended directly, so the folder is found only when
                    // defaultLauncher ends with a path separator.
                    File folder = new File(LauncherUtils.defaultLauncher + name);
                    if (!folder.isDirectory()) {
                        // Catalogue themes whose folder is missing are skipped.
                        continue;
                    }
                    ThemeItem theme = new ThemeItem();
                    theme.name = name;
                    // Built from the folder name, e.g. "Ocean" gives "com.welrovan.theme.Ocean";
                    // add() compares it with appliedPackage and uses it as the map key.
                    theme.packageName = "com.welrovan.theme." + name;
                    theme.themeId = object.optInt("theme_id");
                    theme.likeCount = object.optInt("theme_like");
                    // The common root, not this theme's own folder.
                    theme.themePath = LauncherUtils.defaultLauncher;
                    theme.previewPath = folder.getPath() + "/preview.jpg";
                    theme.lastModified = folder.lastModified();
                    theme.isInstalled = true;
                    downloaded.add(theme);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the downloaded themes are sorted, so the built-in entry stays first.
        Collections.sort(downloaded, new ThemeComparator(0));
        for (ThemeItem theme : downloaded) {
            add(theme);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void add(ThemeItem item) {
        // Positions follow the sorted order.
        item.position = themeList.size();
        item.applied = item.packageName.equals(appliedPackage);
        packageIndexMap.put(item.packageName, item.position);
        themeList.add(item);
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second call does nothing.
        progressDialog = null;
    }

    @Override
    public void onDestroy() {
        // Valid only after onCreate registered the receiver; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        context.unregisterReceiver(receiver);
    }
}
