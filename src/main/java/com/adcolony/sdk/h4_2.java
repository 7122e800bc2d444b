package com.adcolony.sdk;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdProvider;
import ads.FacebookInterstitialProvider;
import ads.ZmobAd;
import com.da.config.AdMobBean;

/**
 * Mode 2 builds an ad provider from one entry of the ad config: its source ("fb", "admob" or
 * "zmob"), placement ids, place and ad type. Another source gives no provider. In the AdColony
 * code a, b, c and e hold its event batch (sender, executor, pending entries, prefs).
 */
public final class h4_2 {
    public final int mode;
    public Object a;
    public Object b;
    public Object c;
    public Object e;
    public String source;
    public String placementId;
    public String placementId2;
    public String place;
    public String adType;

    public h4_2(int mode) {
        this.mode = mode;
    }

    public void r(String source) {
        this.source = source;
    }

    public void o(String placementId) {
        this.placementId = placementId;
    }

    public void p(String placementId2) {
        this.placementId2 = placementId2;
    }

    public void q(String place) {
        this.place = place;
    }

    public void s(String adType) {
        this.adType = adType;
    }

    public AdProvider j() {
        AdProvider provider;
        switch (this.source) {
            case "fb":
                provider = new FacebookInterstitialProvider();
                break;
            case "admob":
                provider = new AdMobBean();
                break;
            case "zmob":
                ZmobAd zmobAd = new ZmobAd();
                zmobAd.items = new ArrayList();
                // The house ad picks among the first three recommended apps.
                zmobAd.maxCount = 3;
                provider = zmobAd;
                break;
            default:
                return null;
        }
        provider.source = this.source;
        provider.placementId = this.placementId;
        provider.label = this.placementId2;
        provider.place = this.place;
        provider.setAdType(this.adType);
        return provider;
    }

    /** The event batch as the JSON text that its sender posts: one "logs" entry per event. */
    public String b(e0_2 config, ArrayList events) throws IOException, JSONException {
        JSONArray logs = new JSONArray();
        for (Object event : events) {
            logs.put(String.valueOf(event));
        }
        return new JSONObject().put("logs", logs).toString();
    }
}
