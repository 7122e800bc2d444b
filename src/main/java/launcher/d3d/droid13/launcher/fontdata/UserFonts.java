/*
 * Builds the list of label fonts from fixed system families plus font lines saved by a scan.
 * ScanAvailablePkg runs on its own thread. It reads the "fonts" asset folder of each installed
 * package and then the launcher_d3d_droid storage folder. It reports progress to a Handler, and it
 * saves the lines under KEY_SCANNED unless StopScaning set the shared volatile flag first. The
 * static helpers turn a saved font line into a Typeface: a system family, a package asset or a
 * file.
 */
package launcher.d3d.droid13.launcher.fontdata;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The fonts the launcher can use for its labels: the system families, and the font files that a
 * scan found in the assets of installed apps ("fonts/" folder) and in the launcher_d3d_droid
 * folder of the storage. Scan results are kept in the default preferences.
 */
public final class UserFonts {
    /**
     * This value in the package field marks a system family, and getTypefaceFromSelect treats it
     * as no package.
     */
    public static final String SYSTEM = "system";
    /**
     * This holds the scanned fonts, one per line joined by "\n", each line in the SelfFontBean
     * save format.
     */
    private static final String KEY_SCANNED = "pref_theme_scanned_fonts";
    private static final String FOLDER = "launcher_d3d_droid";
    private static final String[] SYSTEM_FAMILIES = {"sans-serif", "serif", "monospace",
            "sans-serif-condensed", "sans-serif-light"};
    private static UserFonts sInstance;

    /**
     * StopScaning writes this on the caller's thread and the scan thread reads it. Being volatile,
     * the write becomes visible to the loop.
     */
    private volatile boolean mStop;

    /** What a scan reports: the package being looked at, the count found, and the end. */
    public static final class WorkerArgs {
        public String PkgName;
        public int PkgCount;
        public boolean isSave;
    }

    public static synchronized UserFonts GetInstance() {
        if (sInstance == null) {
            sInstance = new UserFonts();
        }
        return sInstance;
    }

    /**
     * The result holds six system entries first (the five families as NORMAL, then a bold
     * sans-serif), followed by the saved scan results in their stored order.
     */
    public ArrayList<SelfFontBean> getArrayList(Context context) {
        ArrayList<SelfFontBean> list = new ArrayList<>();
        for (String family : SYSTEM_FAMILIES) {
            list.add(new SelfFontBean(family, family, "NORMAL", SYSTEM, "", ""));
        }
        list.add(new SelfFontBean("sans-serif bold", "sans-serif", "BOLD", SYSTEM, "", ""));
        String saved = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_SCANNED, "");
        // With nothing saved, the split yields one empty line. fromPrefStr gets one field from it,
        // fewer than five, and returns null, so the line is skipped.
        for (String line : saved.split("\n")) {
            SelfFontBean bean = SelfFontBean.fromPrefStr(line);
            if (bean != null) {
                bean.mShowStr = bean.mFontName;
                list.add(bean);
            }
        }
        return list;
    }

    public void StopScaning() {
        mStop = true;
    }

    /** Scans on a worker thread; handler gets arg1 1 (package), 2 (count) and 3 (done). */
    public void ScanAvailablePkg(Activity activity, Handler handler) {
        // The flag is cleared before the thread starts, so a stop from an earlier scan does not
        // end this one.
        mStop = false;
        // The thread keeps the application context, not the activity.
        final Context context = activity.getApplicationContext();
        new Thread(() -> {
            // A LinkedHashSet drops duplicate lines and keeps the order in which they were found.
            LinkedHashSet<String> found = new LinkedHashSet<>();
            PackageManager pm = context.getPackageManager();
            List<ApplicationInfo> apps = pm.getInstalledApplications(0);
            for (ApplicationInfo app : apps) {
                if (mStop) {
                    break;
                }
                // arg1 1 reports the package about to be read, together with the number of fonts
                // found so far.
                send(handler, 1, app.packageName, found.size(), false);
                try {
                    Context pkgContext = context.createPackageContext(app.packageName, 0);
                    String[] files = pkgContext.getAssets().list("fonts");
                    if (files != null) {
                        for (String file : files) {
                            if (isFontFile(file)) {
                                // For example, an asset "Roboto.ttf" becomes
                                // "Roboto;NORMAL;<package>;<apk path>;fonts/Roboto.ttf;".
                                found.add(fontName(file) + ";NORMAL;" + app.packageName + ";"
                                        + app.sourceDir + ";fonts/" + file + ";");
                            }
                        }
                    }
                } catch (Exception e) {
                    // a package that cannot be opened has no fonts for us
                }
                send(handler, 2, app.packageName, found.size(), false);
            }
            // The package field stays empty here, so getTypefaceFromSelect loads these fonts from
            // their file path.
            File dir = new File(Environment.getExternalStorageDirectory(), FOLDER);
            File[] files = dir.listFiles();
            // listFiles gives null when the folder is missing or unreadable.
            if (files != null && !mStop) {
                for (File file : files) {
                    if (isFontFile(file.getName())) {
                        found.add(fontName(file.getName()) + ";NORMAL;;" + dir.getPath() + ";"
                                + file.getPath() + ";");
                    }
                }
            }
            // A stopped scan leaves the saved list as it was.
            boolean save = !mStop;
            if (save) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString(KEY_SCANNED, TextUtils.join("\n", found)).apply();
            }
            // A stopped scan still sends the last count and the end message, with isSave false.
            send(handler, 2, "", found.size(), false);
            send(handler, 3, "", found.size(), save);
        }).start();
    }

    private static void send(Handler handler, int what, String pkg, int count, boolean save) {
        WorkerArgs args = new WorkerArgs();
        args.PkgName = pkg;
        args.PkgCount = count;
        args.isSave = save;
        // The message comes from this handler, so it is delivered on the handler's thread, with
        // arg1 giving its kind.
        Message msg = handler.obtainMessage();
        msg.arg1 = what;
        msg.obj = args;
        handler.sendMessage(msg);
    }

    private static boolean isFontFile(String name) {
        // The check ignores case, so "A.TTF" matches.
        String lower = name.toLowerCase();
        return lower.endsWith(".ttf") || lower.endsWith(".otf");
    }

    private static String fontName(String file) {
        int dot = file.lastIndexOf('.');
        // Only the last extension is removed: "my.font.ttf" gives "my.font". A name whose only dot
        // comes first, such as ".ttf", is kept whole.
        return dot > 0 ? file.substring(0, dot) : file;
    }

    public static int getFontStyleInte(String style) {
        if ("BOLD".equals(style)) {
            return Typeface.BOLD;
        } else if ("ITALIC".equals(style)) {
            return Typeface.ITALIC;
        } else if ("BOLD_ITALIC".equals(style)) {
            return Typeface.BOLD_ITALIC;
        }
        // Any other or null style, including an unknown text, falls back to NORMAL.
        return Typeface.NORMAL;
    }

    /** The typeface of one font; null when it cannot be loaded. */
    public static Typeface getTypefaceFromSelect(Context context, String font, String style,
                                                 String pkg, String pkgPath, String fontPath,
                                                 Object unused) {
        try {
            // With no font path, the font is a system family chosen by name and style.
            if (TextUtils.isEmpty(fontPath)) {
                return Typeface.create(font, getFontStyleInte(style));
            }
            // A real package name means the path is an asset inside that package.
            if (!TextUtils.isEmpty(pkg) && !SYSTEM.equals(pkg)) {
                Context pkgContext = context.createPackageContext(pkg, 0);
                return Typeface.createFromAsset(pkgContext.getAssets(), fontPath);
            }
            // With an empty package and a path, the font is a file on the storage.
            return Typeface.createFromFile(fontPath);
        } catch (Exception e) {
            return null;
        }
    }

    /** The typeface chosen under pref_theme_select_font, or null for the default. */
    public static Typeface getTypefaceFromPref(Context context) {
        SelfFontBean bean = SelfFontBean.fromPrefStr(PreferenceManager
                .getDefaultSharedPreferences(context).getString("pref_theme_select_font", null));
        // A missing or short preference gives null, which means the default font.
        if (bean == null) {
            return null;
        }
        return getTypefaceFromSelect(context, bean.mFontName, bean.mStyle, bean.mPackageName,
                bean.mPackagePath, bean.mFontPath, null);
    }

    public static int getTypefaceStyleFromPref(Context context) {
        SelfFontBean bean = SelfFontBean.fromPrefStr(PreferenceManager
                .getDefaultSharedPreferences(context).getString("pref_theme_select_font", null));
        return bean == null ? Typeface.NORMAL : getFontStyleInte(bean.mStyle);
    }
}
