/*
 * Ad provider backed by a list of recommended resources instead of an SDK ad object, so getAd
 * returns null. It is ready once it has items and a positive maxCount, and AdManager.showAd opens
 * a random item from among the first maxCount.
 */
package ads;

import android.content.Context;

import debug.DebugConfig;
import recommend.ResourceLauncher;
import app.launcher.apps.BackgroundExecutor;

import java.util.ArrayList;

public final class ZmobAd extends AdProvider {
    public int maxCount;
    public ArrayList items;

    @Override
    public final boolean isReady() {
        return this.items.size() > 0 && this.maxCount > 0;
    }

    @Override
    public final Object getAd() {
        toString();
        int i = DebugConfig.level;
        return null;
    }

    @Override
    public final void preloadAd(Context context) {
        toString();
        int i = DebugConfig.level;
        ArrayList items = this.items;
        // The list is cleared before the refill so that repeated preloads do not duplicate
        // entries; ResourceLauncher.resources is copied right after the background task is queued,
        // not once that task has finished.
        items.clear();

        try {
            BackgroundExecutor.execute(new androidx.core.widget.a_2(context, 22));
            items.addAll(ResourceLauncher.resources);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
