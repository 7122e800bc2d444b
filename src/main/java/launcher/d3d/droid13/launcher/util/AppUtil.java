/*
 * Static helpers for a launcher: parsing semicolon-separated component lists, opening store pages,
 * deciding premium status, building launch intents, caching this app's version, showing
 * full-screen ads and a once-only package-name check. The store openers try a plain start, then
 * retry with FLAG_ACTIVITY_NEW_TASK, and then fall back to a web link or a toast. Premium test
 * status, version code and version name are cached in static fields, so later calls skip the
 * package manager. The shortcut binders pass one shared empty list to both a collector and a
 * binding task through o3.AsyncRunner.
 */
package launcher.d3d.droid13.launcher.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import c0.BindShortcutsRunnable;

import com.dalrovio.ext.BiddingHelper;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.d_2;

import d3.ToastMaker;

import java.net.URISyntaxException;
import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;

public final class AppUtil {
    public static final String[] PARALLEL_SPACE_PKGS = {
            "com.lbe.parallel.intl",
            "com.parallel.space.pro",
            "com.parallel.space.lite",
            "com.ludashi.dualspace",
            "com.ludashi.superboost",
            "com.excelliance.multiaccounts.b32",
            "com.excelliance.multiaccounts"};

    /**
     * Set to false once t has run its check; t skips the check while it is false.
     */
    public static boolean abxFlag = true;
    /**
     * Counts calls to t; the check first runs on the third call.
     */
    static int S_COUNT = 0;
    /**
     * Cached result of the test-package lookup in isPrimeUser: -1 means not checked yet, 0 means
     * absent and 1 means installed.
     */
    private static int TEST_PRIME = -1;
    /**
     * Only positive values count as cached, so a zero or failed read is tried again on the next
     * call.
     */
    private static int sVersionCode = -1;
    /**
     * The value "unknown" means not read yet, and getVersionName repeats the lookup while it holds
     * it.
     */
    private static String sVersionName = "unknown";

    /**
     * Splits on ';' and unflattens each non-empty piece, so "a/.A;;b/.B" gives two ComponentNames;
     * an empty string gives an empty list and a null string throws.
     */
    public static ArrayList<ComponentName> getComponentNameList(String cns) {
        ArrayList<ComponentName> cList = new ArrayList<>();
        if (!cns.equals("")) {
            String[] cArray = cns.split(";");
            for (int i = 0; i < cArray.length; i++) {
                if (!cArray[i].equals("") && !cArray[i].equals(";")) {
                    // unflattenFromString returns null for a piece without '/', and that null is
                    // still added to the list.
                    ComponentName c = ComponentName.unflattenFromString(cArray[i]);
                    cList.add(c);
                }
            }
        }
        return cList;
    }

    public static void gotoGooglePlay(Context ctx, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        if (!Utilities.IS_3D_CN) {
            intent.setPackage("com.android.vending");
        }
        boolean s = false;
        try {
            ctx.startActivity(intent);
            s = true;
        } catch (Exception ignored) {
            // The retry adds FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs; it
            // catches only ActivityNotFoundException, so any other exception from it reaches the
            // caller.
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                s = true;
            } catch (android.content.ActivityNotFoundException anfe) {
                s = false;
            }
        }
        if (!s) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            // Clearing the package lets any app that handles https open the page.
            intent.setPackage(null);
            try {
                ctx.startActivity(intent);
                s = true;
            } catch (Exception ignored) {
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                    s = true;
                } catch (android.content.ActivityNotFoundException anfe) {
                    s = false;
                }
            }
            if (!s) {
                ToastMaker.make(ctx, 0, ctx.getString(R.string.activity_not_found)).show();
            }
        }
    }

    /**
     * Targets the Play Store app only when the package manager gives it a launch intent, then uses
     * the same two-step start as gotoGooglePlay; there is no web fallback, only the toast.
     */
    public static void gotoGooglePlayByUrl(Launcher launcher) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        PackageManager pm = launcher.getPackageManager();
        if (pm != null && null != pm.getLaunchIntentForPackage("com.android.vending")) {
            intent.setPackage("com.android.vending");
        }
        intent.setData(Uri.parse(null));
        boolean s = false;
        try {
            launcher.startActivity(intent);
            s = true;
        } catch (Exception ignored) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcher.startActivity(intent);
                s = true;
            } catch (android.content.ActivityNotFoundException anfe) {
                s = false;
            }
        }
        if (!s) {
            ToastMaker.make(launcher, 0, launcher.getString(R.string.activity_not_found)).show();
        }
    }

    /**
     * Returns true at once for either build flag or for either stored purchase preference;
     * otherwise the result depends on whether "launcher.prime.test" is installed, which is looked
     * up once and cached in TEST_PRIME.
     */
    public static boolean isPrimeUser(Context context) {
        if (Utilities.IS_3D_CN
                || Utilities.IS_3D_DROID_LAUNCHER
                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_purchased", false)
                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_subscribed", false)) {
            return true;
        }
        boolean b_prime = false;
        if (TEST_PRIME >= 0) {
            b_prime = (TEST_PRIME > 0);
        } else {
            PackageManager pm = context.getPackageManager();
            try {
                // A missing package makes getPackageInfo throw, so the catch caches 0; any other
                // exception also caches 0.
                pm.getPackageInfo("launcher.prime.test", PackageManager.GET_ACTIVITIES);
                b_prime = true;
                TEST_PRIME = 1;
            } catch (Exception e) {
                e.printStackTrace();
                TEST_PRIME = 0;
            }
        }
        return b_prime;
    }

    /**
     * A null launcher does nothing; otherwise one list is shared by the collector and
     * BindShortcutsRunnable.
     */
    public static void bindCommonShortcut(Launcher launcher) {
        if (launcher != null) {
            ArrayList itemList = new ArrayList<>();
            o3.AsyncRunner.run(new CommonAppsCollector(itemList, launcher), new BindShortcutsRunnable(launcher, itemList));
        }
    }

    /**
     * Same pattern as bindCommonShortcut, with a favorites collector and d_2 built with the value
     * 2.
     */
    public static void bindFavoriteShortcut(Launcher launcher) {
        if (launcher != null) {
            ArrayList itemList = new ArrayList<>();
            o3.AsyncRunner.run(new FavoriteAppsCollector(itemList, launcher), new d_2(2, launcher, itemList));
        }
    }

    /**
     * Builds an explicit MAIN/LAUNCHER intent for one activity, started in a new task, so it can
     * be launched from a non-activity context.
     */
    public static Intent getIntent(String packageName, String className) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        i.setComponent(new ComponentName(packageName, className));
        return i;
    }

    public static Intent getIntentURI(String protocol, String uri) {
        Intent intent = null;
        if (protocol != null) {
            try {
                intent = Intent.parseUri(protocol + "://" + uri + "/", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }

    /**
     * Reads this app's own versionCode; failures are swallowed, and -1 is returned until a read
     * succeeds.
     */
    public static int getVersionCode(Context context) {
        if (sVersionCode > 0) {
            return sVersionCode;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (null != info) {
                sVersionCode = info.versionCode;
            }
        } catch (Throwable ignored) {
        }
        return sVersionCode;
    }

    /**
     * Uses the same caching as getVersionName; a null versionName or a failed lookup leaves
     * "unknown", so the next call tries again.
     */
    public static String getVersionName(Context context) {
        if (sVersionName != null && !sVersionName.equals("unknown")) return sVersionName;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (null != info) {
                sVersionName = info.versionName;
            }
        } catch (Throwable ignored) {
        }
        if (null == sVersionName) {
            sVersionName = "unknown";
        }
        return sVersionName;
    }

    public static void showPremiumDialog(Activity activity, String source) {
        if (!Utilities.IS_3D_CN) {
            boolean orientation = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
            // True only in portrait for a non-premium user; in landscape the value is false, so
            // nothing is shown.
            boolean needShowChayeAd = orientation ? !isPrimeUser(activity) : orientation;
            if (needShowChayeAd) {
                // This source casts the activity to Launcher, so the caller must be one; it shows
                // a loading layout, and 500 ms later CpAdRunnable shows the ad.
                if (TextUtils.equals(source, "edit_mode")) {
                    if (BiddingHelper.getInstance().hasCpAd()) {
                        Launcher launcher = (Launcher) activity;
                        launcher.showChayeLoadingLayout();
                        launcher.getWindow().getDecorView().postDelayed(new CpAdRunnable(launcher), 500L);
                    }
                } else if (TextUtils.equals(source, "setting")) {
                    if (BiddingHelper.getInstance().hasCpAd()) {
                        f6.a_2.a(activity);
                    }
                } else {
                    // Any other source shows the ad directly, tagged with the source string.
                    if (BiddingHelper.getInstance().hasCpAd()) {
                        BiddingHelper.getInstance().showCpAd(source);
                    }
                }
            }
        }
    }

    // After a few calls, checks the reversed package name against the known launcher packages
    public static void t(Activity activity) {
        // The check removes the dots from the package name, reverses it, drops its first five
        // characters and compares the result by prefix with the listed strings. If nothing
        // matches, it sends the action_b_launcher broadcast to launcher.d3d.droid13.launcher and
        // finishes the activity unless it is a Launcher. abxFlag is cleared in either case.
        S_COUNT++;
        if (S_COUNT > 2 && abxFlag) {
            boolean b = true;
            String s1 = activity.getPackageName().replace(".","");
            StringBuffer s2 = new StringBuffer(s1);
            String s3 = s2.reverse().toString();
            // Names of five or fewer characters are compared whole.
            if (s3.length() > 5) s3 = s3.substring(5);
            if (s3.startsWith("ualeiprehcnual") || s3.startsWith("ualimrehcnual")
                    || s3.startsWith("cnualimrehcnual") || s3.startsWith("hrehcnuald3drehcnual")
                    || s3.startsWith("uald3drehcnual") || s3.startsWith("ualtceffed3drehcnual")
                    || s3.startsWith("ual31diordd3drehcnual") || s3.startsWith("ual01etonrehcnual")
            ) {
                b = false;
            }
            if (b){
                activity.sendBroadcast(new Intent("launcher.d3d.droid13.launcher.broadcast.action_b_launcher")
                        .setPackage("launcher.d3d.droid13.launcher"));
                if (!(activity instanceof Launcher)) {
                    activity.finish();
                }
            }
            abxFlag = false;
        }
    }
}
