/*
 * Applies a chosen theme for one of two list views, with the constructor setting mode: 0 for
 * MineIconPackView and 1 for MineThemeView. When the chosen package differs from appliedPackage,
 * both modes send an ACTION_APPLY_THEME broadcast to this app's own package. Both then move the
 * applied flag from the old list item to the chosen one and refresh the view. Mode 1 first sets
 * the wallpaper bundled with the theme, if it has one, and reposts itself so the theme is applied
 * on a second run; the view's wallpaperApplied flag carries the state between the two runs.
 */
package app.store;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.android.wallpaper.module.x_2;
import com.welrovan.theme.DockDefaults;
import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.TabView;
import app.model.ThemeItem;
import app.util.ScreenUtils;

import java.util.HashMap;

public final class ThemeApplyRunnable implements Runnable {
    /**
     * 0 from the icon pack constructor and 1 from the theme constructor; any value other than 0
     * runs the theme path.
     */
    public final int mode;
    public final TabView owner;
    /**
     * Index into the owner's themeList; the theme constructor always stores 1.
     */
    public final int position;

    public ThemeApplyRunnable(MineIconPackView mineIconPackView, int position) {
        this.mode = 0;
        this.owner = mineIconPackView;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentMode = this.mode;
        TabView tabView = this.owner;
        switch (currentMode) {
            case 0:
                MineIconPackView mineIconPackView = (MineIconPackView) tabView;
                ThemeItem themeItem = mineIconPackView.themeList.get(this.position);
                try {
                    // A null appliedPackage is only passed to x_2.X and nothing is applied, but
                    // the dialog is still dismissed and the view updated below.
                    if (mineIconPackView.appliedPackage == null) {
                        x_2.X(mineIconPackView.context, "ThemeStore", "applyTheme_mApplyThemePkg_is_null");
                    }
                    String appliedPackage = mineIconPackView.appliedPackage;
                    if (appliedPackage != null) {
                        // Choosing the pack that is already applied sends no broadcast and writes
                        // no preference, but the applied flags are still set again below.
                        if (!appliedPackage.equals(themeItem.packageName)) {
                            DockDefaults.setThemePackageName(mineIconPackView.getContext(), themeItem.packageName);
                            DockDefaults.setPrefHadChangeTheme(mineIconPackView.getContext());
                            String themeName = themeItem.name;
                            Intent intent = new Intent(mineIconPackView.context.getPackageName() + ".ACTION_APPLY_THEME");
                            intent.putExtra("EXTRA_THEME_FILE_NAME", themeName);
                            intent.putExtra("EXTRA_THEME_PKG", themeItem.packageName);
                            intent.putExtra("EXTRA_THEME_NAME", themeItem.name);
                            intent.setPackage(mineIconPackView.context.getPackageName());
                            mineIconPackView.context.sendBroadcast(intent);
                        }
                        // packageIndexMap gives the list index of the old package; if the package
                        // is not in the map, no old item is cleared.
                        if (mineIconPackView.packageIndexMap.get(mineIconPackView.appliedPackage) != null) {
                            mineIconPackView.themeList.get(mineIconPackView.packageIndexMap.get(mineIconPackView.appliedPackage).intValue()).applied = false;
                        }
                        mineIconPackView.appliedPackage = themeItem.packageName;
                        themeItem.applied = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    x_2.X(mineIconPackView.context, "ThemeStore", "applyTheme_run_ex");
                }
                // This comes after the try, so the dialog closes and the list updates even when
                // applying threw.
                Dialog applyDialog = mineIconPackView.applyDialog;
                if (applyDialog != null) {
                    applyDialog.dismiss();
                }
                mineIconPackView.update();
                return;
            default:
                MineThemeView mineThemeView = (MineThemeView) tabView;
                ThemeItem selectedItem = mineThemeView.themeList.get(this.position);
                String packageName = selectedItem.packageName;
                Context context = mineThemeView.context;
                // Set the theme's bundled wallpaper first, then run again shortly to apply the theme
                boolean wallpaperSet = false;
                try {
                    // Resources are read through the theme package's own context; if that package
                    // cannot be opened the exception is caught and wallpaperSet stays false.
                    Resources resources = context.createPackageContext(packageName, 2).getResources();
                    int nameId = resources.getIdentifier("theme_wallpaper", "string", packageName);
                    // getIdentifier returns 0 when nothing matches. The string resource
                    // theme_wallpaper holds the drawable's name, and both lookups must find a real
                    // resource.
                    if (nameId > 0) {
                        int drawableId = resources.getIdentifier(resources.getString(nameId), "drawable", packageName);
                        // wallpaperApplied being true means this is the second run, so the
                        // wallpaper is not set again and the code goes on to apply the theme.
                        if (drawableId > 0 && !mineThemeView.wallpaperApplied) {
                            ScreenUtils.setWallpaperFromResource(context, resources, drawableId);
                            wallpaperSet = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (wallpaperSet) {
                    mineThemeView.wallpaperApplied = true;
                    // Reposts this same runnable, so owner and position carry over and the next
                    // run sees wallpaperApplied as true.
                    mineThemeView.postDelayed(this, 500L);
                    return;
                }
                // Reset so that the next theme chosen starts with the wallpaper step again.
                mineThemeView.wallpaperApplied = false;
                try {
                    String currentPackage = mineThemeView.appliedPackage;
                    if (currentPackage != null) {
                        if (!currentPackage.equals(selectedItem.packageName)) {
                            Intent applyIntent = new Intent(mineThemeView.context.getPackageName() + ".ACTION_APPLY_THEME");
                            applyIntent.putExtra("EXTRA_THEME_FILE_NAME", selectedItem.name);
                            applyIntent.putExtra("EXTRA_THEME_PKG", selectedItem.packageName);
                            applyIntent.putExtra("EXTRA_THEME_NAME", selectedItem.name);
                            applyIntent.setPackage(mineThemeView.context.getPackageName());
                            mineThemeView.context.sendBroadcast(applyIntent);
                        }
                        HashMap hashMap = mineThemeView.packageIndexMap;
                        try {
                            // When appliedPackage is not in the map, index 1 is cleared instead;
                            // an exception here skips storing the new package and flag without any
                            // report.
                            mineThemeView.themeList.get(hashMap.get(mineThemeView.appliedPackage) == null ? 1 : ((Integer) hashMap.get(mineThemeView.appliedPackage)).intValue()).applied = false;
                            mineThemeView.appliedPackage = selectedItem.packageName;
                            selectedItem.applied = true;
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }
                // Reached only on the last run, whether or not anything was applied.
                mineThemeView.refreshThemes();
                return;
        }
    }

    public ThemeApplyRunnable(MineThemeView mineThemeView) {
        this.mode = 1;
        this.owner = mineThemeView;
        this.position = 1;
    }
}
