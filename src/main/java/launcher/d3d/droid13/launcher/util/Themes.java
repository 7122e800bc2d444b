package launcher.d3d.droid13.launcher.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Environment;
import android.os.UserHandle;
import android.provider.Settings;

import androidx.core.graphics.PathParser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashSet;

import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.R;

/**
 * Theme and system helpers. An instance is a matcher of home-screen items by package, as the
 * model hands it to the launcher when apps are removed.
 */
public final class Themes {
    private final HashSet<String> mPackages;
    private final UserHandle mUser;

    private Themes(HashSet<String> packages, UserHandle user) {
        mPackages = packages;
        mUser = user;
    }

    /** Matches the items that launch an app of one of the packages, for the given user. */
    public static Themes ofPackages(HashSet<String> packages, UserHandle user) {
        return new Themes(packages, user);
    }

    public boolean matches(ItemInfo info, ComponentName cn) {
        return cn != null && mPackages.contains(cn.getPackageName()) && (mUser == null || mUser.equals(info.user));
    }

    public HashSet<ItemInfo> filterItemInfos(Collection<? extends ItemInfo> infos) {
        HashSet<ItemInfo> filtered = new HashSet<>();
        for (ItemInfo info : infos) {
            if (matches(info, info.getTargetComponent())) {
                filtered.add(info);
            }
        }
        return filtered;
    }

    public static Path createPathFromPathData(String pathData) {
        return PathParser.createPathFromPathData(pathData);
    }

    /** The folder where the launcher keeps its own files. */
    public static String getBasePath() {
        String root = LauncherApplication.mInstance == null ? null : LauncherApplication.getRootPath();
        return root != null ? root : Environment.getExternalStorageDirectory().getPath();
    }

    /** The folder of the downloaded themes. */
    public static String getThemePath() {
        return getBasePath() + "/theme/";
    }

    /** The folder of the themes kept on shared storage. */
    public static String getSDCardThemePath() {
        return Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/";
    }

    public static int getAttrColor(int attr, Context context) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        int colorAccent = ta.getColor(0, 0);
        ta.recycle();
        return colorAccent;
    }

    public static boolean getAttrBoolean(int attr, Context context) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        boolean value = ta.getBoolean(0, false);
        ta.recycle();
        return value;
    }

    public static int getMaterialDialogTheme(Context context) {
        return R.style.MaterialAlertDialog_Rounded;
    }

    /**
     * Drops the pending SharedPreferences writes that the system would otherwise wait for when an
     * activity pauses or a service stops; the writes themselves go on in the background.
     */
    public static void cleanAll() {
        try {
            Class<?> queuedWork = Class.forName("android.app.QueuedWork");
            Field finishers = queuedWork.getDeclaredField("sFinishers");
            finishers.setAccessible(true);
            Object list = finishers.get(null);
            if (list instanceof Collection) {
                ((Collection<?>) list).clear();
            }
        } catch (Throwable ignored) {
        }
    }

    public static boolean checkWindowPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return checkWindowPermission(context);
    }

    /** Total memory in bytes, from /proc/meminfo. */
    public static long getTotalMemorytoLong() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192)) {
            String line = reader.readLine();
            if (line != null) {
                String[] parts = line.trim().split("\\s+");
                return Long.parseLong(parts[1]) * 1024L;
            }
        } catch (Exception ignored) {
        }
        return 0L;
    }

    public static long getAvailMemorytoLong(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }

    public static void setRoundPath(Path path, RectF rect, int radius) {
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }
}
