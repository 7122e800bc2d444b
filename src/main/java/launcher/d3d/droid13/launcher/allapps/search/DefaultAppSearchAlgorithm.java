/*
 * Searches the given app list on the calling thread and posts the result to the main thread, where
 * the callback receives it. cancel(true) removes every posted result that has not yet been
 * delivered, so a result arriving late cannot overwrite a cleared search; cancel(false) leaves
 * them queued.
 */
package launcher.d3d.droid13.launcher.allapps.search;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.util.ComponentKey;

/**
 * Matches apps by title: an app matches when one of the words of its title starts with the query,
 * or, for a query of two or more characters, when the title contains it. Case does not matter.
 */
public class DefaultAppSearchAlgorithm implements SearchAlgorithm {
    /**
     * The list is held by reference, so each search sees its contents at the time of the call.
     */
    private final List<AppInfo> mApps;
    private final Handler mResultHandler;

    public DefaultAppSearchAlgorithm(List<AppInfo> apps) {
        mApps = apps;
        mResultHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void cancel(boolean interruptActiveRequests) {
        if (interruptActiveRequests) {
            mResultHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void doSearch(final String query, final AllAppsSearchBarController.Callbacks callback) {
        // The match runs before posting; only the delivery of the result is deferred.
        final ArrayList<ComponentKey> result = getTitleMatchResult(query);
        mResultHandler.post(() -> callback.onSearchResult(query, result));
    }

    public ArrayList<ComponentKey> getTitleMatchResult(String query) {
        // Lower-cased and trimmed here, and matches lower-cases the title, so case on either side
        // does not matter.
        String queryTextLower = query.toLowerCase(Locale.getDefault()).trim();
        ArrayList<ComponentKey> result = new ArrayList<>();
        for (AppInfo info : mApps) {
            if (matches(info, queryTextLower)) {
                result.add(info.toComponentKey());
            }
        }
        return result;
    }

    public static boolean matches(AppInfo info, String query) {
        if (info.title == null || query.isEmpty()) {
            return false;
        }
        String title = info.title.toString().toLowerCase(Locale.getDefault());
        // A one-character query matches only at the start of the title or of a word. "ma" matches
        // "Gmail" by containment, but "m" does not; "m" does match "Google Maps" through the word
        // "maps".
        if (title.startsWith(query) || (query.length() > 1 && title.contains(query))) {
            return true;
        }
        // Words are split on runs of whitespace, so repeated spaces give no empty words.
        for (String word : title.split("\\s+")) {
            if (word.startsWith(query)) {
                return true;
            }
        }
        return false;
    }
}
