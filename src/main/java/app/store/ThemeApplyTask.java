/*
 * A runnable that applies a theme in two passes. The first pass looks in the theme package for a
 * string resource named theme_wallpaper that names a drawable, sets that drawable as the
 * wallpaper, and reposts itself 500 ms later. The second pass sees wallpaperApplied set, skips the
 * wallpaper and clears the flag. It then broadcasts the apply intent to this app's own package,
 * unless the theme is already marked applied.
 */
package app.store;

import android.content.Intent;
import android.content.res.Resources;

import com.welrovan.theme.store.ThemeApplyActivity;

import app.model.ThemeItem;
import app.util.ScreenUtils;

public final class ThemeApplyTask implements Runnable {
    public final ThemeApplyActivity activity;
    public final int position;

    public ThemeApplyTask(ThemeApplyActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        ThemeApplyActivity activity = this.activity;
        int position = this.position;
        ThemeItem themeItem = activity.themeData;
        String pkg = themeItem.packageName;
        boolean wallpaperSet = false;
        activity.getClass();
        try {
            Resources resources = activity.createPackageContext(pkg, 2).getResources();
            int identifier = resources.getIdentifier("theme_wallpaper", "string", pkg);
            // getIdentifier returns 0 for a missing name. A theme without the string or the
            // drawable therefore goes straight to the broadcast in the same run.
            if (identifier > 0) {
                int id = resources.getIdentifier(resources.getString(identifier), "drawable", pkg);
                // The wallpaperApplied check keeps the reposted run from setting the wallpaper a
                // second time.
                if (id > 0 && !activity.wallpaperApplied) {
                    ScreenUtils.setWallpaperFromResource(activity, resources, id);
                    wallpaperSet = true;
                }
            }
        } catch (Exception e) {
            // A missing package or resource is only printed. wallpaperSet stays false, so the
            // broadcast still goes out.
            e.printStackTrace();
        }
        if (wallpaperSet) {
            activity.wallpaperApplied = true;
            // Reposting this same runnable with the same position is what makes the second pass.
            activity.getWindow().getDecorView().getHandler().postDelayed(this, 500L);
            return;
        }
        activity.wallpaperApplied = false;
        try {
            // The applied flag keeps the theme from being broadcast twice. It is set to true even
            // when this run sent nothing.
            if (!themeItem.applied) {
                Intent intent = new Intent(activity.getPackageName() + ".ACTION_APPLY_THEME");
                intent.putExtra("EXTRA_THEME_PKG", themeItem.packageName);
                intent.putExtra("EXTRA_THEME_NAME", themeItem.name);
                String g = activity.iconShape;
                // The icon shape extras are added only when a shape is set, and the fill-all flag
                // is sent only together with it.
                if (g != null) {
                    intent.putExtra("EXTRA_THEME_ICONSHAPE", g);
                    intent.putExtra("EXTRA_THEME_ICONSHAPE_FILL_ALL", activity.iconShapeFillAll);
                }
                intent.setPackage(activity.getPackageName());
                intent.putExtra("theme_data", activity.themeData);
                intent.putExtra("position", position);
                activity.sendBroadcast(intent);
            }
            themeItem.applied = true;
        } catch (Exception unused) {
        }
    }
}
