/*
 * Static helpers that read device state and start system actions. The three flags are fixed once,
 * when the class loads. The checks cover connectivity and storage, sizes come from display metrics
 * and framework dimension resources, and intents open, show in the store or uninstall a package. A
 * raw resource can also be set as the wallpaper. The methods share no state besides those flags,
 * and a failure to start an activity or set the wallpaper is only printed, so callers get no
 * result back.
 */
package app.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.TypedValue;

import java.io.InputStream;
import java.util.Locale;

/**
 * Screen sizes, the network state, theme packages (open, uninstall) and resource wallpapers.
 */
public final class ScreenUtils {
    public static final boolean roundEnabled = Build.VERSION.SDK_INT >= 21;
    public static final boolean usePreDrawSizing = Build.VERSION.SDK_INT >= 24;
    /**
     * Read from the default locale once, when the class loads, so a later change of language is
     * not seen.
     */
    public static final boolean isChineseLanguage = "zh".equals(Locale.getDefault().getLanguage());

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, which is treated the same as having no network.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, and a network that is
        // still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    /** Whether the shared storage that themes and wallpapers are saved to can be written. */
    public static boolean isAvailable(Context context) {
        // The context is not read; only the exact MEDIA_MOUNTED state passes, so storage mounted
        // read-only gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static int dpToPx(Context context, float dp) {
        // The cast drops the fraction: 16 dp at density 2.0 gives 32, while 1.5 dp at density 3.0
        // gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Resources resources) {
        // getIdentifier returns 0 when the framework has no such dimension, and the height then
        // falls back to 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // The activity is used only for its resources, and a missing dimension gives 0 as above.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** A lock screen wallpaper of its own can be set from API 24. */
    public static boolean supportsLockWallpaper() {
        return Build.VERSION.SDK_INT >= 24;
    }

    /** Starts an installed theme app, or its store page when it has no launcher activity. */
    public static void openPackage(Context context, String packageName) {
        // This is null when the package is not installed or has no launcher activity, which leads
        // to the store link below.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        // NEW_TASK is required because the context may not be an activity, and starting an
        // activity from such a context without it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // This is reached when nothing handles the intent, for example a market uri with no
            // store app installed; the call then does nothing visible.
            e.printStackTrace();
        }
    }

    public static void uninstallPackage(Context context, String packageName) {
        // ACTION_DELETE with a package uri asks the system to show its uninstall confirmation for
        // that package.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void setWallpaperFromResource(Context context, Resources resources, int resId) {
        // The stream is closed after setStream. Any failure, such as an unknown resource id or a
        // write error, is printed and ignored.
        try (InputStream in = resources.openRawResource(resId)) {
            WallpaperManager.getInstance(context).setStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
