/*
 * Single Runnable that picks one of several unrelated one-off jobs by kind and casts its two
 * Object slots in the way that kind needs. If the slot types don't match the kind, run throws
 * ClassCastException. Any kind outside 0 to 7 treats primary as a Context and starts secondary as
 * an Intent. The four-argument constructor only reorders the arguments, and it never reads its
 * boolean.
 */
package app.launcher.apps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import recommend.ResourceInfo;
import recommend.ResourceLauncher;
import com.adcolony.sdk.c0_2;
import com.adcolony.sdk.d0_2;
import com.adcolony.sdk.f4;
import com.adcolony.sdk.h1_2;
import com.adcolony.sdk.l5_2;
import com.adcolony.sdk.l_2;
import com.adcolony.sdk.s_2;
import com.adcolony.sdk.u1_2;
import com.adcolony.sdk.u3_2;
import com.adcolony.sdk.v_2;
import com.android.billingclient.api.e0_2;
import com.android.wallpaper.module.EventLogger;
import com.da.config.activity.AppRecommendActivity;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    @Override
    public final void run() {
        switch (kind) {
            // Runs the wrapped task, then reports completion to the holder with an empty string. A
            // null holder is skipped.
            case 0:
                ((Runnable) primary).run();
                StoreTabHolder __holder = (StoreTabHolder) secondary;
                if (__holder != null) __holder.back("");
                break;
            case 1:
                s_2 adColonyListener = (s_2) primary;
                v_2 ad = com.adcolony.sdk.f.a((String) secondary);
                adColonyListener.onRequestNotFilled(ad);
                break;
            case 2:
                Context context = (Context) primary;
                d0_2 d0 = (d0_2) secondary;
                d0.H = new c0_2(d0, context);
                // The view is a square with sides of 4 × a_5, so a_5 = 2.5 gives a 10-pixel
                // square. Its top margin is the stored offset minus one side.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (4.0F * d0.a_5), (int) (4.0F * d0.a_5));
                layoutParams.setMargins(0, d0.E.i - (int) (4.0F * d0.a_5), 0, 0);
                layoutParams.gravity = 0;
                d0.E.addView(d0.H, layoutParams);
                break;
            case 3:
                String str = (String) primary;
                try {
                    // Nothing runs when no listener is stored for the key. Any RuntimeException
                    // from the lookup or the callback is dropped.
                    u3_2 listener = (u3_2) EventLogger.getInstance().q.get(str);
                    if (listener != null) {
                        String appId = (String) secondary;
                        l_2 reward = new l_2();
                        // The reward carries appId only when the check passes for either string.
                        // Otherwise it is sent without it.
                        if (l5_2.w(str) || l5_2.w(appId)) reward.a = appId;
                        listener.a(reward);
                    }
                } catch (RuntimeException e) {
                }
                break;
            case 4:
                ((h1_2) secondary).b.createResponse((u1_2) primary).send();
                break;
            case 5:
                AlertDialog.Builder builderx = (AlertDialog.Builder) primary;
                f4 feature = (f4) secondary;
                feature.c = true;
                feature.b = builderx.show();
                break;
            case 6:
                com.android.billingclient.api.c client = (com.android.billingclient.api.c) primary;
                client.l(com.android.billingclient.api.c0_2.a(24, 3, e0_2.m));
                ((com.android.billingclient.api.b_2) secondary).getClass();
                break;
            case 7:
                // Opens the activity's current resource link under its title, launching from
                // primary as the context.
                AppRecommendActivity activity = (AppRecommendActivity) secondary;
                ResourceInfo resourceInfo = activity.resourceInfo;
                String title = resourceInfo.title;
                Uri uri = Uri.parse(resourceInfo.link);
                ResourceLauncher.launch((Context) primary, uri, title, "big_resource");
                break;
            default:
                // A failed activity start is logged, then swallowed.
                try {
                    ((Context) primary).startActivity((Intent) secondary);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    public RunnableTask(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The boolean only distinguishes this overload from the other one.
     */
    public RunnableTask(Object secondary, Object primary, int kind, boolean _marker) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }
}
