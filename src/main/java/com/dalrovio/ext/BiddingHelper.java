/*
 * Wraps the IronSource ads SDK behind one shared instance that starts the SDK, loads and shows
 * interstitial ads, and forwards ad-open events to one BiddingListener. The instance registers
 * itself as the SDK's interstitial, offerwall and rewarded video listener during init. Loading and
 * showing do nothing until markInitialized has set the static hasInit flag. The BiddingListener is
 * one-shot: it is told when an ad or the offerwall opens and is dropped when either closes, so
 * setListener must be called again before each show.
 */
package com.dalrovio.ext;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import adlisteners.DefaultInitListener;
import adlisteners.UnitInitListener;
import adlisteners.BiddingListener;

public class BiddingHelper implements LevelPlayInterstitialListener, OfferwallListener, LevelPlayRewardedVideoListener {


    /**
     * Created on first call to getInstance and kept for the life of the process.
     */
    private static BiddingHelper sHelper;
    /**
     * Static, so it is shared by every caller; only markInitialized sets it, and nothing here
     * resets it.
     */
    private static boolean hasInit = false;
    private BiddingListener biddingListener;
    private static final String TAG = BiddingHelper.class.getName();
    public static final boolean DEBUG = false;

    private BiddingHelper() {


    }


    public static BiddingHelper getInstance() {
        if (sHelper == null) {
            sHelper = new BiddingHelper();
        }
        return sHelper;
    }

    public static void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    public static void onPause(Activity activity) {
        IronSource.onPause(activity);

    }


    public void setListener(BiddingListener listener) {
        this.biddingListener = listener;
    }

    /**
     * Does nothing for a null activity or an empty app key, and once hasInit is true.
     */
    public void init(Activity activity, String appKey, IronSource.AD_UNIT... adUnits) {
        if (hasInit) {
            return;
        }
        if (activity == null) return;
        if (TextUtils.isEmpty(appKey)) return;
        // 设置相关listener
        IronSource.setLevelPlayInterstitialListener(this);
        // The listeners are set before IronSource.init, so SDK callbacks made during start-up
        // reach this instance.
        IronSource.setOfferwallListener(this);
        IronSource.setLevelPlayRewardedVideoListener(this);

        try {
            // With no ad units given, the SDK is started with its default ad units; otherwise only
            // the listed ones.
            if (adUnits == null || adUnits.length == 0) {
                IronSource.init(activity, appKey, new DefaultInitListener());
            } else {
                // 初始化结果回调
                IronSource.init(activity, appKey, new UnitInitListener(), adUnits);
            }
        } catch (Exception e) {
        }
    }


    /**
     * init never sets hasInit itself, so until this is called init may run again and reqCpAd and
     * showCpAd do nothing.
     */
    public static void markInitialized() {
        hasInit = true;
    }

    /**
     * 是否有插屏广告
     */
    public boolean hasCpAd() {
        boolean interstitialReady = IronSource.isInterstitialReady();
        // A null placement name checks the capping of the default placement.
        boolean interstitialPlacementCapped = IronSource.isInterstitialPlacementCapped(null);
        return interstitialReady && !interstitialPlacementCapped;
    }

    /**
     * 请求广告
     */
    public void reqCpAd() {
        // A load is started only when no interstitial is ready yet, so repeated calls don't
        // restart one that is already loaded.
        if (!hasInit) return;
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial();
        }
    }

    /**
     * 主动请求广告展示
     */
    public boolean showCpAd() {
        return showCpAd(null);
    }

    /**
     * 主动请求广告展示
     */
    public boolean showCpAd(String placementName) {
        if (!hasInit) return false;
        boolean capped = IronSource.isInterstitialPlacementCapped(placementName);
        // An ad is shown only when one is loaded and the placement is not capped; false means
        // nothing was shown.
        boolean readyCanShow = IronSource.isInterstitialReady() && !IronSource.isInterstitialPlacementCapped(placementName);
        if (readyCanShow) {
            // For example, a placement name of null or "" shows the default placement, while
            // "level_end" shows that named placement.
            if (TextUtils.isEmpty(placementName)) {
                IronSource.showInterstitial();
            } else {
                IronSource.showInterstitial(placementName);
            }
        }
        return readyCanShow;
    }


    @Override
    public void onAdClicked(Placement placement, AdInfo adInfo) {
    }

    @Override
    public void onAdRewarded(Placement placement, AdInfo adInfo) {
    }


    @Override
    public void onAdOpened(AdInfo adInfo) {
        if (biddingListener != null) {
            biddingListener.onAdShow();
        }
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        if (adInfo != null) {
            // The ad unit name is checked so that only a closed interstitial triggers the next
            // interstitial load.
            if (TextUtils.equals(adInfo.getAdUnit(), IronSource.AD_UNIT.INTERSTITIAL.name())) {
                if (!IronSource.isInterstitialReady()) {
                    IronSource.loadInterstitial();
                }
            }
        }
        // 关闭
        if (biddingListener != null) {
            // Dropping the listener here makes it last for one ad; the next show needs setListener
            // again.
            biddingListener = null;
        }
    }

    @Override
    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {

    }

    @Override
    public void onAdClicked(AdInfo adInfo) {

    }

    @Override
    public void onAdAvailable(AdInfo adInfo) {

    }

    @Override
    public void onAdUnavailable() {

    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
    }

    @Override
    public void onAdReady(AdInfo adInfo) {

    }

    @Override
    public void onAdShowSucceeded(AdInfo adInfo) {

    }



    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
    }

    @Override
    public boolean onOfferwallAdCredited(int i, int i1, boolean b) {
        return false;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
    }

    @Override
    public void onOfferwallAvailable(boolean b) {

    }

    @Override
    public void onOfferwallOpened() {
        // An offerwall opening is reported to the same onAdShow call as an interstitial or
        // rewarded ad.
        if (biddingListener != null) {
            biddingListener.onAdShow();
        }
    }

    @Override
    public void onOfferwallClosed() {

        // 关闭
        if (biddingListener != null) {
            biddingListener = null;
        }
    }

}
