/*
 * Builds the icon-pack list: one entry for the launcher's own package, then one per installed
 * package answering any of five launcher-theme intents, deduplicated by package name. Each entry
 * records its list position and whether its package equals appliedPackage, so setApply must come
 * before update for the mark to appear. onCreate binds the grid adapter to the shared list and
 * refills it. A long press opens an action list handled by IconPackDialogClickListener, and
 * applyIconPack shows a progress dialog before deferring the work to ThemeApplyRunnable.
 */
package com.welrovan.theme.store;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

import app.model.ThemeItem;
import app.store.IconPackDialogClickListener;
import app.store.ThemeApplyRunnable;
import app.store.ThemeListAdapter;
import launcher.d3d.droid13.launcher.R;

/**
 * The icon packs: the launcher's own icons first, then the installed icon packs (GO, ADW,
 * Oplus, Nova and Apex conventions), with the applied one marked. A long press offers to apply
 * or uninstall one.
 */
public class MineIconPackView extends TabView {
    public static final String DEFAULT_PACKAGE = "launcher.d3d.droid13.launcher.AndroidP";
    public final Context context;
    public final ArrayList<ThemeItem> themeList = new ArrayList<>();
    /**
     * Package name to index in themeList, filled alongside it; update uses it to skip packages
     * already added.
     */
    public final HashMap<String, Integer> packageIndexMap = new HashMap<>();
    public String appliedPackage;
    public Dialog applyDialog;
    public ThemeListAdapter adapter;

    public MineIconPackView(Context context) {
        this(context, null);
    }

    public MineIconPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.store_theme_grid, this, true);
    }

    @Override
    public void onCreate() {
        GridView grid = findViewById(R.id.store_theme_grid);
        adapter = new ThemeListAdapter(context, themeList);
        grid.setAdapter(adapter);
        grid.setOnItemLongClickListener((parent, view, position, id) -> {
            // The grid position is used directly as an index into themeList.
            String packageName = themeList.get(position).packageName;
            new AlertDialog.Builder(context)
                    .setItems(R.array.icon_pack_actions, new IconPackDialogClickListener(this, position, packageName))
                    .show();
            return true;
        });
        update();
    }

    public void applyIconPack(int position) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.applying_theme));
        dialog.show();
        // Kept in a field; this method does not dismiss it.
        applyDialog = dialog;
        // Posted after 100 ms rather than run inline, so the dialog can show first.
        postDelayed(new ThemeApplyRunnable(this, position), 100);
    }

    @Override
    public void setApply(String packageName) {
        // Only records the package; marks change when update rebuilds the list.
        appliedPackage = packageName;
    }

    @Override
    public void update() {
        // Both are cleared so a rebuild does not add entries twice.
        themeList.clear();
        packageIndexMap.clear();
        ThemeItem own = new ThemeItem();
        own.name = context.getString(R.string.app_name);
        own.packageName = DEFAULT_PACKAGE;
        add(own);
        PackageManager packageManager = context.getPackageManager();
        ArrayList<ResolveInfo> packs = new ArrayList<>();
        packs.addAll(packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
        packs.addAll(packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
        packs.addAll(packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
        packs.addAll(packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory("com.fede.launcher.THEME_ICONPACK"), 0));
        packs.addAll(packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory("com.anddoes.launcher.THEME"), 0));
        for (ResolveInfo info : packs) {
            // A package answering several intents appears once, at its first position; the own
            // entry also blocks the launcher's own package.
            if (!packageIndexMap.containsKey(info.activityInfo.packageName)) {
                ThemeItem pack = new ThemeItem();
                pack.name = info.loadLabel(packageManager).toString();
                pack.packageName = info.activityInfo.packageName;
                add(pack);
            }
        }
        // Null before onCreate, so update can run without a grid.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void add(ThemeItem item) {
        item.position = themeList.size();
        // equals is called on the item's name, so a null appliedPackage just leaves every entry
        // unmarked.
        item.applied = item.packageName.equals(appliedPackage);
        packageIndexMap.put(item.packageName, item.position);
        themeList.add(item);
    }
}
