/*
 * Loads ad placements from a cached JSON config, indexes them by place and by placement id, orders
 * them by a configured source priority, and shows them through the matching ad SDK. getInstance
 * builds one shared manager, but only after initAdManager has set the initialized flag; otherwise
 * it returns a NullAdManager. The constructor queues a background refresh of a stale cached
 * config, parses the config, turns yesterday's counters into analytics events when the day
 * changes, reads the request, show and click limits, and then starts loading. Counters, limits and
 * the last request time all live in the "damixgg_pref" preferences file.
 */
package ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import common.TaskHelper;
import debug.DebugConfig;
import app.gesture.LauncherUtils;
import app.task.PrefsHelper;
import app.launcher.apps.BackgroundExecutor;
import threading.ThreadUtils;

import com.adcolony.sdk.h4_2;
import com.adcolony.sdk.k1_2;
import com.da.config.AdMobBean;
import com.da.config.activity.AppRecommendActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import recommend.ResourceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    /**
     * Show limit read from "ad_show_max" in the constructor, 80 when the key is absent.
     */
    public static int maxShows;
    /**
     * Click limit read from "ad_click_max", 20 when the key is absent.
     */
    public static int maxClicks;
    /**
     * Set once MobileAds.initialize has been called, so loadConfig starts the SDK at most once per
     * manager.
     */
    public boolean adMobInitialized;
    /**
     * Maps each ad_place string to a list of its providers in config order; the constructor parses
     * the config only while this map is empty.
     */
    public HashMap adsByPlace;
    /**
     * Holds the first provider seen for each placementId; later providers with the same id receive
     * that first one as their fallback.
     */
    public HashMap adsById;
    /**
     * Shared manager created lazily by getInstance; stays null until a construction succeeds.
     */
    public static AdManager instance;
    /**
     * Application taken from the first constructed manager whose application context is an
     * Application, then kept for the process.
     */
    public static Application application;
    /**
     * Gate checked by getInstance; initAdManager sets it, and the constructor sets it again at its
     * end.
     */
    public static boolean initialized;
    /**
     * Every kept provider, in config order or in the priority order applied at the end of
     * loadConfig.
     */
    public ArrayList adList;
    /**
     * Value that startLoading reports to its callers.
     */
    public static boolean ready;
    public static int dataVersion;
    /**
     * Ordering rule from the config's ad_priority_source: "0", the default, keeps config order;
     * "admob" or "fb" sorts with AdSorter; "admob_fb" or "fb_admob" interleaves the two sources.
     */
    public String adPrioritySource;
    /**
     * Request limit read from "ad_req_max", 200 when the key is absent.
     */
    public static int maxRequests;
    /**
     * When true, startLoading skips the load task and only reports ready.
     */
    public static boolean loadStarted;
    /**
     * Main-looper handler, replaced by each constructed manager and used to post a task five
     * seconds after construction.
     */
    public static Handler mainHandler;

    /**
     * Adds one to the int counter named str: the current value is read directly from
     * "damixgg_pref" and the new one is written through PrefsHelper. A stored 4 becomes 5, and a
     * missing key is read as 0 and becomes 1; a null application does nothing.
     */
    public static void incrementCounter(Application application2, String str) {
        if (application2 != null) {
            SharedPreferences sharedPreferences = application2.getSharedPreferences("damixgg_pref", 0);
            PrefsHelper.getInstance(application2).putInt(sharedPreferences.getInt(str, 0) + 1, "damixgg_pref", str);
        }
    }

    /**
     * Returns true only after showing an ad, which needs adType "interstitial" and a non-null ad
     * from getAd; every other case returns false so the caller can skip its shown bookkeeping.
     */
    public static boolean showInterstitial(AdProvider adProvider, Activity activity) {
        if ("interstitial".equals(adProvider.adType)) {
            InterstitialAd ad = (InterstitialAd) adProvider.getAd();
            if (ad != null) {
                ad.show(activity);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the load task and runs it only while loadStarted is false. Off the main thread it
     * runs inline; on the main thread it is queued, and ready is returned at once, so that call
     * reports the state before the queued task has run.
     */
    public static boolean startLoading(final Context context) {
        if (!loadStarted) {
            androidx.appcompat.app.a_2 loadTask = new androidx.appcompat.app.a_2(context, 3);
            boolean ignored = ThreadUtils.debug;
            // never load on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                BackgroundExecutor.execute(loadTask);
            } else {
                loadTask.run();
            }
        }
        return ready;
    }

    /**
     * A null context or a missing key both read as 0.
     */
    public static int getCounter(Context context, String str) {
        if (context == null) {
            return 0;
        }
        return context.getSharedPreferences("damixgg_pref", 0).getInt(str, 0);
    }

    /**
     * Starts the ad library: the manager is built once, and getInstance hands it out from then on.
     */
    public static void initAdManager(Context context) {
        // The flag has to be set before getInstance runs, otherwise getInstance would hand back a
        // NullAdManager instead of building the shared manager.
        initialized = true;
        getInstance(context);
    }

    /**
     * While uninitialized, or when the constructor throws, this returns a new NullAdManager;
     * instance stays null after a failure, so the next call tries to build the manager again.
     */
    public static AdManager getInstance(Context context) {
        Log.e("AdBean", "需要先调用initAdManager方法");
        Log.e("AdBean", "需要先调用initAdManager方法");
        Log.e("AdBean", "需要先调用initAdManager方法");
        Log.e("AdBean", "需要先调用initAdManager方法");
        Log.e("AdBean", "需要先调用initAdManager方法");
        if (!initialized) {
            return new NullAdManager();
        }
        if (instance == null) {
            try {
                instance = new AdManager(context);
            } catch (Exception unused) {
                return new NullAdManager();
            }
        }
        return instance;
    }

    /**
     * Parses the text from LauncherAdHelper.readConfig, appends each kept placement to adList,
     * adsById and adsByPlace, and then reorders adList by adPrioritySource. A JSONException can
     * come from parsing the top-level object or the ads array, and anything added before it stays
     * in place.
     */
    public final void loadConfig(Context context) throws JSONException {
        String config = LauncherAdHelper.readConfig(context);
        // AdMob is started on the first call when enabled, even if the config then turns out to be
        // empty.
        if (!adMobInitialized && AdMobBean.admobEnabled) {
            MobileAds.initialize(context.getApplicationContext(), new AdInitListener());
            adMobInitialized = true;
        }
        // An empty config skips parsing but still reaches the reorder step, which does nothing
        // with fewer than two providers.
        if (!TextUtils.isEmpty(config)) {
            JSONObject str = new JSONObject(config);
            adPrioritySource = str.optString("ad_priority_source");
            // The ads array is read from the first non-empty key among "vo", "ads_v3", "ads_v2"
            // and "ads"; optString gives the array as text, which is parsed again below. If all
            // four are empty the method returns before reordering.
            String optString = str.optString("vo");
            if (TextUtils.isEmpty(optString)) {
                optString = str.optString("ads_v3");
            }
            if (TextUtils.isEmpty(optString)) {
                optString = str.optString("ads_v2");
            }
            if (TextUtils.isEmpty(optString)) {
                optString = str.optString("ads");
            }
            if (TextUtils.isEmpty(optString)) {
                return;
            }
            JSONArray indexFor = new JSONArray(optString);
            for (int index = 0; index < indexFor.length(); index++) {
                JSONObject optJSONObject = indexFor.optJSONObject(index);
                // Entries that are not JSON objects come back as null and are skipped.
                if (optJSONObject != null) {
                    String optString2 = optJSONObject.optString("ad_place");
                    String optString3 = optJSONObject.optString("ad_source");
                    String optString4 = optJSONObject.optString("ad_type");
                    String optString5 = optJSONObject.optString("ad_pid");
                    optJSONObject.optInt("ad_req_tongyi", 1);
                    String optString6 = optJSONObject.optString("ad_pid_2");
                    // AdMob ids are stored with underscores in place of slashes, so "a_b_c" is
                    // restored to "a/b/c" in both ids.
                    if (TextUtils.equals(optString3, "admob")) {
                        optString5 = optString5.replace("_", "/");
                        optString6 = optString6.replace("_", "/");
                    }
                    h4_2 builder = new h4_2(2);
                    builder.r(optString3);
                    builder.o(optString5);
                    builder.p(optString6);
                    builder.q(optString2);
                    builder.s(optString4);
                    AdProvider j = builder.j();
                    // A null provider from j(), or a banner or native_banner type, is dropped
                    // here.
                    if (j != null && !TextUtils.equals("banner", j.adType) && !TextUtils.equals("native_banner", j.adType)) {
                        // An entry passes the next check when the package is not one of the listed
                        // ones or the source is not "fb", so an admob entry is kept even in a
                        // listed package.
                        String packageName = context.getPackageName();
                        // fb ads are not used in these launcher packages
                        if (!TextUtils.equals(packageName, "launcher.super.p.launcher")
                                && !TextUtils.equals(packageName, "com.s9launcher.galaxy.launcher")
                                && !TextUtils.equals(packageName, "com.s10launcher.galaxy.launcher")
                                && !TextUtils.equals(packageName, "com.model.x.launcher")
                                && !TextUtils.equals(packageName, "com.model.s10.launcher")
                                && !TextUtils.equals(packageName, "com.model.creative.launcher")
                                || !TextUtils.equals("fb", j.source)) {
                            // For app_open entries the current process name is found by matching
                            // its pid. If no running process matches, the name stays null and the
                            // entry is skipped; if there is no ActivityManager, the package name
                            // is used and the entry is kept; an exception during the lookup also
                            // keeps it.
                            if (TextUtils.equals("app_open", j.adType)) {
                                try {
                                    int myPid = android.os.Process.myPid();
                                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                                    String processName = null;
                                    if (activityManager == null) {
                                        processName = context.getPackageName();
                                    } else {
                                        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                                        if (processes != null) {
                                            for (ActivityManager.RunningAppProcessInfo info : processes) {
                                                if (info.pid == myPid) {
                                                    processName = info.processName;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // app-open ads are only kept in the main process
                                    if (!TextUtils.equals(processName, context.getPackageName())) {
                                        continue;
                                    }
                                } catch (Exception unused) {
                                }
                            }
                            // adList receives every kept entry, including ones whose placement id
                            // repeats.
                            this.adList.add(j);
                            String str2 = j.placementId;
                            // An entry with an already known placementId is passed that earlier
                            // provider through setFallback and is not put into the map. For
                            // entries A then B, both with id "p1", adsById keeps p1 mapped to A,
                            // and B gets A as its fallback.
                            if (this.adsById.containsKey(str2)) {
                                j.setFallback((AdProvider) this.adsById.get(str2));
                            } else {
                                this.adsById.put(j.placementId, j);
                            }
                            // A place's list is created on first use, so each list keeps config
                            // order.
                            ArrayList arrayList = (ArrayList) this.adsByPlace.get(optString2);
                            if (arrayList == null) {
                                arrayList = new ArrayList();
                                this.adsByPlace.put(optString2, arrayList);
                            }
                            arrayList.add(j);
                        }
                    }
                }
            }
        }
        // Reordering needs at least two providers and a priority source other than "0"; any value
        // not matched below leaves config order.
        if (this.adList.size() > 1) {
            if (!TextUtils.equals("0", this.adPrioritySource)) {
                if (TextUtils.equals("admob", this.adPrioritySource) || TextUtils.equals("fb", this.adPrioritySource)) {
                    Collections.sort(this.adList, new AdSorter(this, 0));
                } else if (TextUtils.equals("admob_fb", this.adPrioritySource) || TextUtils.equals("fb_admob", this.adPrioritySource)) {
                    String str3 = this.adPrioritySource;
                    // Providers are split into admob, fb and other buckets, each of which keeps
                    // its relative order.
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList arrayList3 = new ArrayList();
                    ArrayList arrayList4 = new ArrayList();
                    for (int position = 0; position < this.adList.size(); position++) {
                        AdProvider adProvider = (AdProvider) this.adList.get(position);
                        if (TextUtils.equals("fb", adProvider.source)) {
                            arrayList3.add(adProvider);
                        } else if (TextUtils.equals("admob", adProvider.source)) {
                            arrayList2.add(adProvider);
                        } else {
                            arrayList4.add(adProvider);
                        }
                    }
                    // adList is rebuilt by alternating the two buckets. With admob [a1, a2, a3]
                    // and fb [f1], "admob_fb" gives a1, f1, a2, a3 and "fb_admob" gives f1, a1,
                    // a2, a3.
                    this.adList.clear();
                    // interleave admob and fb ads, starting with the preferred source
                    for (int position = 0; position < Math.max(arrayList2.size(), arrayList3.size()); position++) {
                        if (TextUtils.equals("admob_fb", str3)) {
                            if (position < arrayList2.size()) {
                                this.adList.add((AdProvider) arrayList2.get(position));
                            }
                            if (position < arrayList3.size()) {
                                this.adList.add((AdProvider) arrayList3.get(position));
                            }
                        } else {
                            if (position < arrayList3.size()) {
                                this.adList.add((AdProvider) arrayList3.get(position));
                            }
                            if (position < arrayList2.size()) {
                                this.adList.add((AdProvider) arrayList2.get(position));
                            }
                        }
                    }
                    // Providers from any other source go last, in their original order.
                    this.adList.addAll(arrayList4);
                }
            }
        }
    }

    /**
     * Dispatches on the provider's source and calls LauncherAdHelper.onAdShown only after
     * something has been shown; every failure path returns early and skips that call. A null
     * source makes requireNonNull throw a NullPointerException, and an unknown source does
     * nothing.
     */
    public void showAd(AdProvider adProvider, Activity activity, ViewGroup container) {
        Objects.toString(adProvider);

        String str = adProvider.source;
        Objects.requireNonNull(str);
        switch (str) {
            case "fb":
                // For fb only interstitials are shown, and only when getAd returns a Facebook
                // InterstitialAd.
                if (TextUtils.equals("interstitial", adProvider.adType)) {
                    Object ad = adProvider.getAd();
                    if (ad instanceof com.facebook.ads.InterstitialAd) {
                        ((com.facebook.ads.InterstitialAd) ad).show();
                        break;
                    }
                }
                return;
            case "zmob": {
                ZmobAd zmobAd = (ZmobAd) adProvider;
                // A null container ends the zmob case without showing anything; the chosen item
                // itself is opened with the activity.
                if (container == null) {
                    return;
                }

                ArrayList arrayList = zmobAd.items;

                if (arrayList.size() > 0 && zmobAd.maxCount > 0) {
                    // The index is drawn from the first min(maxCount, item count) items. With
                    // maxCount 3 and 10 items it is 0 to 2; with maxCount 5 and 2 items it is 0 or
                    // 1.
                    int index = new Random().nextInt(Math.min(zmobAd.maxCount, arrayList.size()));
                    ResourceInfo resourceInfo;
                    if (index < arrayList.size()) {
                        resourceInfo = (ResourceInfo) arrayList.get(index);
                    } else {
                        resourceInfo = (ResourceInfo) arrayList.get(0);
                    }
                    // An item with an empty url is not opened, and nothing is recorded.
                    if (!TextUtils.isEmpty(resourceInfo.url)) {
                        AppRecommendActivity.start(activity, resourceInfo);
                        break;
                    }
                }
                return;
            }
            case "admob":
                // A false result from showInterstitial means nothing was shown, so the shown
                // bookkeeping is skipped.
                if (!showInterstitial(adProvider, activity)) {
                    return;
                }
                break;
            default:
                return;
        }
        // Reached only through a break, that is after a successful show.
        LauncherAdHelper.onAdShown(activity);
    }

    /**
     * Leaves every field unset; NullAdManager's constructor runs through this one and then fills
     * in its own collections.
     */
    public AdManager() {
    }

    /**
     * Sets up state in this order: collections, application, stale-cache refresh, delayed
     * main-thread task, config parse, daily counter rollover, limits, and finally the start of
     * loading.
     */
    public AdManager(Context context) {
        this.adsByPlace = new HashMap();
        this.adsById = new HashMap();
        this.adList = new ArrayList();
        this.adPrioritySource = "0";
        new LinkedList();
        if (application == null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
            }
        }

        int ignored = DebugConfig.level;
        Context applicationContext2 = context.getApplicationContext();
        // A missing "last_req_times" reads as -1, which makes the age far above 12 hours, so a
        // refresh is queued whenever an external cache dir exists.
        long lastRequestTime = context.getSharedPreferences("damixgg_pref", 0).getLong("last_req_times", -1);
        // Without an external cache dir no refresh is queued, whatever the cache age.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            File cacheDir = new File(externalCacheDir, "da_cache");
            File mixFile = new File(cacheDir, "da_mix.json");
            // refresh the cached config when it is missing or older than 12 hours
            if (!mixFile.exists() || System.currentTimeMillis() - lastRequestTime > 43200000) {
                TaskHelper.runInBackground(new androidx.appcompat.app.b_2(applicationContext2, 3), null);
            }
        }

        mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new k1_2(1), 5000);

        // adsByPlace was created empty just above, so the config is parsed here; a JSONException
        // is printed and construction goes on with whatever was added before it.
        if (this.adsByPlace.size() == 0) {
            try {
                loadConfig(context);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        TaskHelper.register(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("damixgg_pref", 0);
        // "upload_current_day" holds the day of the year of the last rollover, and 0 means it was
        // never set, so the first run only stores today. A stored 45 with today being 46 logs the
        // four totals and clears them; a stored 365 with today being 1 also rolls over, since only
        // equality is tested.
        int i = sharedPreferences.getInt("upload_current_day", 0);
        int i2 = Calendar.getInstance().get(6);
        if (i == 0) {
            PrefsHelper.getInstance(context).putInt(i2, "damixgg_pref", "upload_current_day");
        } else if (i2 != i) {
            // a new day: report yesterday's counters and reset them
            LauncherUtils.logEvent(context, "ad_req_filled_para", "" + sharedPreferences.getInt("daily_req_ad_filled", 0));
            LauncherUtils.logEvent(context, "ad_req_no_filled_para", "" + sharedPreferences.getInt("daily_req_ad_no_filled", 0));
            LauncherUtils.logEvent(context, "ad_show_para", "" + sharedPreferences.getInt("daily_show_ad", 0));
            LauncherUtils.logEvent(context, "ad_click_para", "" + sharedPreferences.getInt("daily_click_ad", 0));
            PrefsHelper instance2 = PrefsHelper.getInstance(context);
            // The new day and the four removals go through PrefsHelper and are saved together by
            // the single commitPreferences call.
            PrefsHelper.putValueToEditor(instance2.getEditor("damixgg_pref"), "upload_current_day", i2);
            instance2.remove2("damixgg_pref", "daily_click_ad");
            instance2.remove2("damixgg_pref", "daily_show_ad");
            instance2.remove2("damixgg_pref", "daily_req_ad_no_filled");
            instance2.remove2("damixgg_pref", "daily_req_ad_filled");
            instance2.commitPreferences("damixgg_pref");
        }
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("damixgg_pref", 0);

        // Each of the three limits takes the stored value when its key exists and its default
        // otherwise: 200 requests, 80 shows, 20 clicks.
        if (sharedPreferences2.contains("ad_req_max")) {
            maxRequests = sharedPreferences2.getInt("ad_req_max", 200);
        } else {
            maxRequests = 200;
        }

        SharedPreferences sharedPreferences3 = context.getSharedPreferences("damixgg_pref", 0);

        if (sharedPreferences3.contains("ad_show_max")) {
            maxShows = sharedPreferences3.getInt("ad_show_max", 80);
        } else {
            maxShows = 80;
        }

        SharedPreferences sharedPreferences4 = context.getSharedPreferences("damixgg_pref", 0);

        if (sharedPreferences4.contains("ad_click_max")) {
            maxClicks = sharedPreferences4.getInt("ad_click_max", 20);
        } else {
            maxClicks = 20;
        }

        // Loading starts only after the config and the limits are in place, and initialized is set
        // last.
        startLoading(context);
        initialized = true;
    }
}
