/*
 * AdManager that getInstance returns before initialization or after a failed construction. It
 * holds empty collections and priority source "0", loads no config and touches no preferences, and
 * its showAd does nothing.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public final class NullAdManager extends AdManager {
    @Override
    public final void showAd(AdProvider adProvider, Activity activity, ViewGroup viewGroup) {
    }

    public NullAdManager() {
        this.adsByPlace = new HashMap();
        this.adsById = new HashMap();
        this.adList = new ArrayList();
        this.adPrioritySource = "0";
        new LinkedList();
    }
}
