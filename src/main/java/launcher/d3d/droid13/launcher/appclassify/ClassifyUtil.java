/*
 * Asks the package manager for every activity that answers a launcher intent and groups the
 * packages by category label. The current app's own package is left out. A package with several
 * launcher activities is listed only once in its category, and the result maps each category label
 * to its packages.
 */
package launcher.d3d.droid13.launcher.appclassify;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sorts the packages of the installed launcher apps into store categories by the category that
 * each app declares; apps that declare none go under "Other", which is always present.
 */
public final class ClassifyUtil {

    public static HashMap<String, ArrayList<String>> analyzApps(Context context) {
        // Only categories that occur get a key; "Game" is absent when no game is installed.
        HashMap<String, ArrayList<String>> result = new HashMap<>();
        // Added up front so "Other" exists even when every app declares a known category.
        result.put("Other", new ArrayList<>());
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Matches activities that declare ACTION_MAIN with CATEGORY_LAUNCHER, which are the ones a
        // launcher shows; flags are 0.
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            String pkg = info.activityInfo.packageName;
            // Skips the launcher's own activities so it does not classify itself.
            if (pkg.equals(context.getPackageName())) {
                continue;
            }
            // An app that declares no category has CATEGORY_UNDEFINED, which falls to the default
            // and lands in "Other".
            String category = categoryName(app.category);
            ArrayList<String> pkgs = result.get(category);
            if (pkgs == null) {
                pkgs = new ArrayList<>();
                result.put(category, pkgs);
            }
            // A linear check per package; it keeps a package with two launcher activities from
            // appearing twice in the same list.
            if (!pkgs.contains(pkg)) {
                pkgs.add(pkg);
            }
        }
        return result;
    }

    static String categoryName(int category) {
        // Accessibility apps are shown as "Tools"; any category not listed here, undefined
        // included, becomes "Other".
        switch (category) {
            case ApplicationInfo.CATEGORY_GAME:
                return "Game";
            case ApplicationInfo.CATEGORY_AUDIO:
                return "Music & Audio";
            case ApplicationInfo.CATEGORY_VIDEO:
                return "Video";
            case ApplicationInfo.CATEGORY_IMAGE:
                return "Photography";
            case ApplicationInfo.CATEGORY_SOCIAL:
                return "Social";
            case ApplicationInfo.CATEGORY_NEWS:
                return "News & Books";
            case ApplicationInfo.CATEGORY_MAPS:
                return "Maps & Navigation";
            case ApplicationInfo.CATEGORY_PRODUCTIVITY:
                return "Productivity";
            case ApplicationInfo.CATEGORY_ACCESSIBILITY:
                return "Tools";
            default:
                return "Other";
        }
    }
}
