/*
 * Exercises the ad stack with every ad network ending without a fill. The first test points the
 * ad-config URL at a local FileServer and initialises AdManager. It waits until both providers
 * report loadState fail, then shows each one and checks that no show time was recorded. The second
 * test checks AdSorter ordering with a priority source. The third runs the BiddingHelper
 * interstitial request and expects no ad.
 */
package com.dalrovio.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdManager;
import ads.AdProvider;
import ads.AdSorter;
import ads.FacebookInterstitialProvider;
import ads.NullAdManager;
import ads.ZmobAd;
import com.da.config.AdMobBean;
import servers.FileServer;
import launcher.d3d.droid13.launcher.HomeTestSupport;

/**
 * The ad manager (config from the ad-config server's replacement), its interstitial providers
 * and ironSource's interstitial load through the stand-ins and end without an ad, so none is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {

    @Test
    public void adManagerLoadsThroughTheStandInsAndShowsNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = activity.getApplicationContext();
        // Before initAdManager runs, getInstance is expected to return a NullAdManager.
        assertTrue(AdManager.getInstance(context) instanceof NullAdManager);
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(context.getPackageManager()).installPackage(facebook);
        // Installs the Facebook package in the shadow package manager and sets the static
        // facebookInstalled field to -1 before the providers are built.
        FacebookInterstitialProvider.facebookInstalled = -1;
        try (FileServer server = new FileServer(new File("stubs/servers/www"))) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("pref_ad_config_url", server.url() + "ad-config/da_mix.json").commit();
            AdManager.initAdManager(context);
            AdManager manager = AdManager.getInstance(context);
            // The config arrives over HTTP off the main thread, so the test polls until two
            // providers are listed. It then advances the main looper five seconds so their load
            // callbacks can run before waiting for all to reach fail.
            HomeTestSupport.await(() -> manager.adList.size() == 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            HomeTestSupport.await(() -> manager.adList.stream().allMatch(p -> "fail".equals(((AdProvider) p).loadState)));
            // Each provider is shown although it is not ready; nothing may show, so no
            // last_show_ad_time may appear in damixgg_pref.
            for (Object provider : manager.adList) {
                assertFalse(((AdProvider) provider).isReady());
                manager.showAd((AdProvider) provider, activity, null);
            }
            assertFalse(context.getSharedPreferences("damixgg_pref", 0).contains("last_show_ad_time"));
        } finally {
            // AdManager keeps its instance and initialized flag in statics; clearing them keeps
            // this configured manager out of later tests.
            AdManager.initialized = false;
            AdManager.instance = null;
        }
    }

    @Test
    public void adSorterPutsThePrioritySourceFirstAndTiesTheOthers() {
        AdManager manager = new AdManager();
        manager.adPrioritySource = "fb";
        AdProvider zmob = new ZmobAd();
        zmob.source = "zmob";
        AdProvider admob = new AdMobBean();
        admob.source = "admob";
        AdProvider fb = new AdMobBean();
        AdSorter sorter = new AdSorter(manager, 0);
        // A sum of 0 means zmob and admob compare symmetrically, as a tie does.
        assertEquals(0, sorter.compare(zmob, admob) + sorter.compare(admob, zmob));
        List<AdProvider> list = new ArrayList<>(Arrays.asList(zmob, admob, fb));
        // Collections.sort is stable, so tied zmob and admob keep their input order, and in the
        // expected result only fb moves to the front.
        Collections.sort(list, sorter);
        assertEquals(Arrays.asList(fb, zmob, admob), list);
    }

    @Test
    public void interstitialRequestEndsInNoFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BiddingHelper helper = BiddingHelper.getInstance();
        helper.init(activity, "app-key");
        // Lets main-looper work queued by init run before the request, and the request's work run
        // before hasCpAd is checked.
        shadowOf(Looper.getMainLooper()).idle();
        helper.reqCpAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(helper.hasCpAd());
        assertFalse(helper.showCpAd("edit_mode"));
    }
}
