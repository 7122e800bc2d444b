/*
 * Opens an app's store page and tells whether this app's own live wallpaper service is the active
 * wallpaper. It also stores the video wallpaper's file and cover paths in a shared preferences
 * file.
 */
package app.common;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The market page of an app, whether a live wallpaper service is the current wallpaper, and the
 * video and cover of the video wallpaper (preferences "video_path_name").
 */
public final class CommonUtils {

    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Needed when context is not an activity, since starting an activity from another context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the market scheme, the store's web page is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static boolean isLiveWallpaperRunning(Context context, String serviceName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // A null info means a static wallpaper is set; both the package and the service class must
        // match.
        return info != null && info.getPackageName().equals(context.getPackageName())
                && info.getServiceName().equals(serviceName);
    }

    public static void saveVideoPath(Context context, String path) {
        // commit writes synchronously, so the path is on disk before this returns.
        context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).edit().putString("video_path", path).commit();
    }

    public static void saveCoverPath(Context context, String path) {
        context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS).edit().putString("cover_path", path).commit();
    }
}
