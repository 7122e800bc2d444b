package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The layout that holds an ad's views. Only the members that the app's files use are here;
 * the SDK is never configured in this build, so no ad is loaded and no message reaches a
 * controller.
 */
public class b1_2 extends FrameLayout {
    public final HashMap a_5 = new HashMap();
    public final HashMap b = new HashMap();
    public final HashMap c = new HashMap();
    public final HashMap d = new HashMap();
    public final HashMap e = new HashMap();
    public final HashMap f = new HashMap();
    public final HashMap g = new HashMap();
    public final ArrayList s = new ArrayList();
    public final ArrayList t = new ArrayList();
    public String h_2;
    public int i;
    public int j;
    public int k;
    public boolean m;
    public Context y;
    public Object z;

    public b1_2(Context context) {
        super(context);
    }

    public void a(p0_2 view, FriendlyObstructionPurpose purpose) {
    }
}
