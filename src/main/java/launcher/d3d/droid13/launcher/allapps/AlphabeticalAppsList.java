/*
 * Keeps the drawer's apps in a map keyed by component and turns them into the flat row items the
 * grid adapter shows. Each change (adding, updating or removing apps, new predictions, a new
 * search filter) ends in onAppsUpdated. That method rebuilds the title-sorted app list from the
 * map and then calls updateAdapterItems. updateAdapterItems rebuilds the adapter items and the
 * fast-scroll sections, gives each item its row and column, and notifies the adapter once one has
 * been set. setNumAppsPerRow also rebuilds at once, so the rows follow the new column count.
 */
package launcher.d3d.droid13.launcher.allapps;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.util.ComponentKey;
import launcher.d3d.droid13.launcher.util.ComponentKeyMapper;
import transliteration.LetterTransliterator;

/**
 * The drawer's apps in title order, and the rows the vertical list shows of them: a row of
 * predicted (recent) apps first, then the apps by section letter, a header row per letter in the
 * "vertical_section" style. While a search runs, only the matching apps are shown, in the order
 * of the result, or a "no apps found" row.
 */
public class AlphabeticalAppsList {
    /** One row item of the list; its view type is one of AllAppsGridAdapter's. */
    public static class AdapterItem {
        /**
         * Index of this item in the adapter item list, counted over every item, headers and the
         * empty-search row included.
         */
        public int position;
        public int viewType;
        public String sectionName;
        /**
         * Counts app items only, predictions and list icons in one run; headers and the
         * empty-search row keep -1.
         */
        public int appIndex = -1;
        public AppInfo appInfo;
        /**
         * Row and column are filled in by the row pass at the end of updateAdapterItems, not by
         * newItem.
         */
        public int rowIndex;
        public int rowAppIndex;
    }

    /** Where the fast scroller jumps for a section letter. */
    public static class FastScrollSectionInfo {
        public final String sectionName;
        /**
         * The first icon item of the section, not its header row, so a jump lands on an app.
         */
        public AdapterItem fastScrollToItem;

        public FastScrollSectionInfo(String sectionName) {
            this.sectionName = sectionName;
        }
    }

    private final Context mContext;
    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    /**
     * The one source of apps; an app added again under the same component key replaces the earlier
     * entry.
     */
    private final HashMap<ComponentKey, AppInfo> mComponentToAppMap = new HashMap<>();
    private final ArrayList<AdapterItem> mAdapterItems = new ArrayList<>();
    private final ArrayList<FastScrollSectionInfo> mFastScrollerSections = new ArrayList<>();
    private final ArrayList<AppInfo> mPredictedApps = new ArrayList<>();
    private final AppInfoComparator mAppNameComparator;
    /**
     * Null means no search is running; an empty list means a search that matched nothing, which
     * shows the empty-search row.
     */
    private ArrayList<ComponentKey> mSearchResults;
    private AllAppsGridAdapter mAdapter;
    private int mNumAppsPerRow = 1;
    private boolean mShowSections;

    public AlphabeticalAppsList(Context context) {
        mContext = context;
        mAppNameComparator = new AppInfoComparator(context);
    }

    public void setAdapter(AllAppsGridAdapter adapter) {
        mAdapter = adapter;
    }

    public void setNumAppsPerRow(int numAppsPerRow, int numPredictedAppsPerRow) {
        // Clamped to at least 1, so a count of 0 gives one icon per row, and the row pass always
        // makes rows of one or more icons.
        mNumAppsPerRow = Math.max(1, numAppsPerRow);
        updateAdapterItems();
    }

    public void setShouldShowVerticalWithSection(boolean show) {
        mShowSections = show;
    }

    public List<AppInfo> getApps() {
        return mApps;
    }

    public ArrayList<AdapterItem> getAdapterItems() {
        return mAdapterItems;
    }

    public ArrayList<FastScrollSectionInfo> getFastScrollerSections() {
        return mFastScrollerSections;
    }

    public int getNumAppsPerRow() {
        return mNumAppsPerRow;
    }

    public boolean hasFilter() {
        return mSearchResults != null;
    }

    public boolean hasNoFilteredResults() {
        return mSearchResults != null && mSearchResults.isEmpty();
    }

    /** Sets the apps a search found, or null for none; returns whether that changed anything. */
    public boolean setOrderedFilter(ArrayList<ComponentKey> f) {
        // A reference check first: passing the list already held, or null while none is held,
        // returns false and rebuilds nothing.
        if (mSearchResults != f) {
            // A new list with equal contents still replaces the filter and rebuilds the rows, but
            // reports no change; for example, [a] followed by a new [a] returns false.
            boolean same = mSearchResults != null && mSearchResults.equals(f);
            mSearchResults = f;
            onAppsUpdated();
            return !same;
        }
        return false;
    }

    public void setPredictedApps(List<ComponentKeyMapper> apps) {
        mPredictedApps.clear();
        for (ComponentKeyMapper mapper : apps) {
            AppInfo info = mComponentToAppMap.get(mapper.getComponentKey());
            // Keys with no app in the map are skipped, and the cap holds predictions to one row's
            // worth at this moment; with 4 per row and 6 known predictions, only the first 4 are
            // kept.
            if (info != null && mPredictedApps.size() < mNumAppsPerRow) {
                mPredictedApps.add(info);
            }
        }
        onAppsUpdated();
    }

    public void addOrUpdateApps(List<AppInfo> apps) {
        for (AppInfo app : apps) {
            mComponentToAppMap.put(app.toComponentKey(), app);
        }
        onAppsUpdated();
    }

    public void removeApps(List<AppInfo> apps) {
        for (AppInfo app : apps) {
            ComponentKey key = app.toComponentKey();
            mComponentToAppMap.remove(key);
            // Walks backwards so that removing index i does not shift the next candidate into a
            // slot already passed.
            for (int i = mPredictedApps.size() - 1; i >= 0; i--) {
                if (mPredictedApps.get(i).toComponentKey().equals(key)) {
                    mPredictedApps.remove(i);
                }
            }
        }
        onAppsUpdated();
    }

    /** Sorts the apps again and rebuilds the rows. */
    public void onAppsUpdated() {
        mApps.clear();
        // HashMap values come out in no set order, so the sort that follows is what makes the list
        // alphabetical.
        mApps.addAll(mComponentToAppMap.values());
        Collections.sort(mApps, mAppNameComparator.getAppNameComparator());
        updateAdapterItems();
    }

    /** The section letter of a title: its index letter, upper case; "#" for none. */
    public String computeSectionName(String title) {
        // When the transliterator returns an empty string or one whose first character is not a
        // letter (a digit, say), the app goes under "#".
        String section = LetterTransliterator.getInstance().getFirstLetter(title);
        if (TextUtils.isEmpty(section) || !Character.isLetter(section.charAt(0))) {
            return "#";
        }
        // Upper-cased in the default locale, so "a" and "A" share one section.
        return section.toUpperCase(Locale.getDefault());
    }

    private void updateAdapterItems() {
        mAdapterItems.clear();
        mFastScrollerSections.clear();
        int position = 0;
        int appIndex = 0;
        // Predictions are shown only without a search, before every other row, with an empty
        // section name.
        if (!hasFilter()) {
            for (AppInfo info : mPredictedApps) {
                AdapterItem item = newItem(position++, AllAppsGridAdapter.VIEW_TYPE_PREDICTION_ICON, "", info, appIndex++);
                mAdapterItems.add(item);
            }
        }
        // Search results keep the order of the result, so one letter can show up as more than one
        // fast-scroll section when matches of different letters interleave.
        List<AppInfo> shown = hasFilter() ? getFiltered() : mApps;
        String lastSection = null;
        FastScrollSectionInfo lastInfo = null;
        for (AppInfo info : shown) {
            String section = computeSectionName(info.title == null ? "" : info.title.toString());
            // A section starts each time an app's letter differs from the previous app's letter.
            if (!section.equals(lastSection)) {
                lastSection = section;
                lastInfo = new FastScrollSectionInfo(section);
                mFastScrollerSections.add(lastInfo);
                // Header rows appear only in the sectioned vertical style and never during a
                // search.
                if (mShowSections && !hasFilter()) {
                    mAdapterItems.add(newItem(position++, AllAppsGridAdapter.VIEW_TYPE_SECTION_BREAK, section, null, -1));
                }
            }
            AdapterItem item = newItem(position++, AllAppsGridAdapter.VIEW_TYPE_ICON, section, info, appIndex++);
            if (lastInfo.fastScrollToItem == null) {
                lastInfo.fastScrollToItem = item;
            }
            mAdapterItems.add(item);
        }
        // The empty-search row depends on the key list being empty, not on how many keys were
        // found in the map.
        if (hasNoFilteredResults()) {
            mAdapterItems.add(newItem(position, AllAppsGridAdapter.VIEW_TYPE_EMPTY_SEARCH, "", null, -1));
        }
        // rows: a header row stands alone; icons fill rows of mNumAppsPerRow
        int rowIndex = -1;
        // Starting the column counter at the row width makes the first item open row 0.
        int rowAppIndex = mNumAppsPerRow;
        int lastType = -1;
        for (AdapterItem item : mAdapterItems) {
            boolean icon = AllAppsGridAdapter.isIconViewType(item.viewType);
            // A new row starts for a non-icon item, a full row, or a change of view type, which
            // keeps predictions off the rows of the list. With 4 per row, a header followed by 5
            // items that isIconViewType accepts fills row 0, then row 1 columns 0 to 3, then row 2
            // column 0.
            if (!icon || rowAppIndex >= mNumAppsPerRow || item.viewType != lastType) {
                rowIndex++;
                rowAppIndex = 0;
            }
            item.rowIndex = rowIndex;
            item.rowAppIndex = rowAppIndex;
            // After a non-icon item the counter is set to the full width, so the next item cannot
            // share that row.
            rowAppIndex = icon ? rowAppIndex + 1 : mNumAppsPerRow;
            lastType = item.viewType;
        }
        // Before setAdapter the items are still rebuilt; only the notification is skipped.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the order of the search result and drops keys whose app is not in the map.
     */
    private ArrayList<AppInfo> getFiltered() {
        ArrayList<AppInfo> result = new ArrayList<>();
        for (ComponentKey key : mSearchResults) {
            AppInfo match = mComponentToAppMap.get(key);
            if (match != null) {
                result.add(match);
            }
        }
        return result;
    }

    /**
     * Builds an item with row and column still at 0; the row pass sets them later.
     */
    private static AdapterItem newItem(int position, int viewType, String section, AppInfo info, int appIndex) {
        AdapterItem item = new AdapterItem();
        item.position = position;
        item.viewType = viewType;
        item.sectionName = section;
        item.appInfo = info;
        item.appIndex = appIndex;
        return item;
    }
}
