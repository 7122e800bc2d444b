/*
 * Lays out the launcher's installed apps as horizontally paged grids, with an optional block of
 * suggested apps filling the first rows of the first page. App lists arrive through setApps,
 * addApps and removeApps into mApps. filterApps copies that list into mFilteredApps, minus the
 * components named in the secure "protected_components" setting, then sorts it and recounts pages.
 * syncPages creates empty AppsCustomizeCellLayout pages, and syncAppsPageItems fills each one from
 * mSuggestApps and mFilteredApps, reusing recycled BubbleTextView instances where it can.
 * Letter-ruler jumps, page-indicator colours, hardware layers and a scroll effect all work from
 * the same page state.
 */
package launcher.d3d.droid13.launcher.allapps.horizontal;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.widget.a_2;

import com.android.wallpaper.module.x_2;

import app.gesture.BitmapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import launcher.d3d.droid13.launcher.Alarm;
import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.BubbleTextView;
import launcher.d3d.droid13.launcher.CellLayout;
import launcher.d3d.droid13.launcher.DeleteDropTarget;
import launcher.d3d.droid13.launcher.DeviceProfile;
import launcher.d3d.droid13.launcher.DragSource;
import launcher.d3d.droid13.launcher.DropTarget;
import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.PagedView;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.ShortcutAndWidgetContainer;
import launcher.d3d.droid13.launcher.SuggestAppInfo;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.Workspace;
import launcher.d3d.droid13.launcher.allapps.AppInfoComparator;
import launcher.d3d.droid13.launcher.dragndrop.DragController;
import launcher.d3d.droid13.launcher.effect.EffectManager;
import launcher.d3d.droid13.launcher.effect.IEffect;
import launcher.d3d.droid13.launcher.folder.Folder;
import launcher.d3d.droid13.launcher.fontdata.UserFonts;
import launcher.d3d.droid13.launcher.pageindicators.PageIndicator;
import launcher.d3d.droid13.launcher.pageindicators.PageIndicatorDots;
import launcher.d3d.droid13.launcher.userevent.nano.LauncherLogProto;
import launcher.d3d.droid13.launcher.util.AppUtil;
import launcher.d3d.droid13.launcher.views.RulerView;

import transliteration.LetterTransliterator;

import launcher.d3d.droid13.launcher.dragndrop.DragOptions;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

/**
 * Acts as a drag source whose icons may only go to the app-info target, and as a drop target whose
 * drop callbacks do nothing because isDropEnabled returns false.
 */
public class AppsCustomizePagedView extends PagedViewWithDraggableItems implements View.OnClickListener, View.OnKeyListener, DragSource, DropTarget, DragController.DragListener
{
    public enum ContentType {
        Applications,
        Widgets
    }

    /**
     * Chosen in setup from the saved drawer sort setting.
     */
    public enum SortMode {
        Title,
        LaunchCount,
        InstallTime
    }

    enum State {
        NORMAL,
        OVERVIEW
    }

    /**
     * Corner badges for suggestion cells, decoded on first use in applySuggestApp and then kept in
     * these fields for reuse.
     */
    Bitmap mAdSuggestBitmap;
    Bitmap mDownloadSuggestBitmap;
    private int mNumAppsPages;
    private int mContentWidth;
    private int mContentHeight;
    private final State mState = State.NORMAL;
    private ArrayList<String> mProtectedPackages;
    String drawerColorStyle;
    private ArrayList<ComponentName> mProtectedApps;
    private View.OnLongClickListener mIconLongClickListener;
    /**
     * Suggested apps shown at the top of page 0, padded by updateSuggestAppInfos with blank
     * AppInfo entries to whole rows; its size is subtracted from page 0's cell budget in the
     * paging math.
     */
    ArrayList<AppInfo> mSuggestApps = new ArrayList<>();
    /**
     * Sorted copy of mApps with protected components removed; every page is filled from this list,
     * and filterApps replaces it as a whole.
     */
    private ArrayList<AppInfo> mFilteredApps;
    private IEffect mEffect;
    private int mEffectIndex;
    private DeviceProfile mGrid;
    private AppsCustomizePagedView mCustomizePagedView;
    protected CellLayout mContent;
    private Alarm mDelayedPrewidgetLoadingAlarm = new Alarm();
    private Alarm mDelayedPrewidgetIconLoadAlarm = new Alarm();
    private ArrayList<Long> mCurrentAlarms = new ArrayList<>();
    private Rect mTempRect = new Rect();
    private final ContentType mContentType;

    // Caching
    protected int mCellCountX = 0;
    /**
     * Column and row counts of each page, read from the drawer grid preference; their product is
     * the per-page cell budget used by syncAppsPageItems, updatePageCounts and
     * jumpToPositionForLetterInApps.
     */
    protected int mCellCountY = 0;

    /**
     * Static, so shared by every instance; the constructor seeds them from the device profile and
     * syncAppsPageItems overwrites them with mCellCountX and mCellCountY each time it fills a
     * page.
     */
    public static int ALLAPPS_PAGE_COUNTX;
    public static int ALLAPPS_PAGE_COUNTY;
    private int mMaxCountY;
    private SortMode mSortMode = SortMode.Title;

    private Launcher mLauncher;

    private final int mSaveInstanceStateItemIndex = -1;

    /**
     * Posted by addApps with a one-second delay; any earlier pending post is removed first.
     */
    private final a_2 addAppsRunnable = new a_2(this, 12);

    /**
     * Gives a hardware layer to the visible pages and no layer to the rest. With one visible page,
     * the range grows by one toward the next page, or toward the previous page at the end, and
     * that added page becomes leastIndex; with several visible, the second one is leastIndex. In
     * range, leastIndex always gets a layer, and the others get one only if they are not a
     * CellLayout or their items have non-zero alpha. Example with 5 pages: range [2,2] becomes
     * [2,3] with leastIndex 3, and range [4,4] becomes [3,4] with leastIndex 3.
     */
    private void enableHwLayersOnVisiblePages() {
        final int childCount = getChildCount();

        int[] visibleRange = mTempVisiblePagesRange;
        getVisiblePages(visibleRange);
        int leftScreen = visibleRange[0];
        int rightScreen = visibleRange[1];
        int leastIndex = -1;
        if (leftScreen == rightScreen) {
            if (rightScreen < childCount - 1) {
                rightScreen++;
                leastIndex = rightScreen;
            } else if (leftScreen > 0) {
                leftScreen--;
                leastIndex = leftScreen;
            }
        } else {
            leastIndex = leftScreen + 1;
        }

        for (int i = 0; i < childCount; i++) {
            final View layout = getPageAt(i);

            if (i >= leftScreen && i <= rightScreen && (i == leastIndex || !(layout instanceof CellLayout)
                    || ((CellLayout) layout).getShortcutsAndWidgets().getAlpha() > 0)) {
                if (layout.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                    layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            } else {
                // Pages outside the range, and transparent CellLayout pages inside it other than
                // leastIndex, fall back to no layer.
                layout.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    private final LayoutInflater mLayoutInflater;
    private ArrayList<AppInfo> mApps;

    private final AccelerateInterpolator mAlphaInterpolator = new AccelerateInterpolator(0.9f);
    private final DecelerateInterpolator mCellInterpolator = new DecelerateInterpolator(4.0f);

    /**
     * Stores the launcher and applies the saved drawer sort mode. A missing setting (default -1)
     * returns before anything changes. Value 1 maps to LaunchCount, 2 to InstallTime and any other
     * value to Title. Only when the mode actually changes is mFilteredApps re-sorted with the name
     * comparator and every existing page re-filled; the launcher must be stored first because the
     * page refill reads preferences through it.
     */
    public final void setup(Launcher launcher) {
        mLauncher = launcher;

        int drawerSortMode = SettingsProvider.getIntCustomDefault(mLauncher,
                -1, "ui_drawer_sort_mode");
        if (drawerSortMode == -1) {
            return;
        }

        SortMode sortMode;

        switch (drawerSortMode) {
            case 1:
                sortMode = SortMode.LaunchCount;
                break;
            case 2:
                sortMode = SortMode.InstallTime;
                break;
            default:
                sortMode = SortMode.Title;
                break;
        }

        if (mSortMode != sortMode) {
            mSortMode = sortMode;
            Collections.sort(mFilteredApps, new AppInfoComparator(getContext()).getAppNameComparator());
            if (mContentType == ContentType.Applications) {
                for (int i = 0; i < getChildCount(); i++) {
                    syncAppsPageItems(i);
                }
            }
        }
    }

    /**
     * Sets the content type to Applications, which is what getCurrentPageDescription and syncPages
     * need to avoid their throwing branch. mMaxCountY starts from allAppsNumCols and loses one in
     * landscape (orientation value 2 is Configuration.ORIENTATION_LANDSCAPE); both values seed the
     * static page counts.
     */
    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContentType = ContentType.Applications;
        mContentIsRefreshable = true;
        mLayoutInflater = LayoutInflater.from(context);
        mApps = new ArrayList<>();
        mFilteredApps = new ArrayList<>();
        LauncherAppState app = LauncherAppState.getInstance(context);
        DeviceProfile grid = app.getInvariantDeviceProfile().getDeviceProfile(context);

        setEnableLooper(true);

        // Only an automatic setting is promoted to yes, so an explicit accessibility choice from
        // the layout is kept.
        if (getImportantForAccessibility() == IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        mMaxCountY = grid.allAppsNumCols;
        ALLAPPS_PAGE_COUNTX = grid.allAppsNumCols;

        // One row less in landscape
        if (getResources().getConfiguration().orientation == 2) {
            mMaxCountY = grid.allAppsNumCols - 1;
        }

        ALLAPPS_PAGE_COUNTY = mMaxCountY;
    }

    /**
     * Static accessor that the anonymous click listener in applySuggestApp uses to reach the
     * launcher.
     */
    public static Launcher getLauncher(AppsCustomizePagedView view)
    {
        return view.mLauncher;
    }

    @Override
    public final void init() {
        super.init();
        // Effect index 13 is fetched only for the 3D builds; otherwise mEffect stays null and
        // screenScrolled skips the effect.
        if (Utilities.IS_3D_LAUNCHER || Utilities.IS_3D_EFFECT_LAUNCHER) {
            mEffectIndex = 13;
            mEffect = EffectManager.getInstance().getEffect(mEffectIndex);
        }
    }

    /**
     * Inserts each new app into mApps at its sorted place, so mApps must already be ordered by the
     * name comparator for the binary search to give a correct slot. Apps already present by equals
     * are skipped, and so is any app the comparator ranks equal to an existing entry, because a
     * non-negative search result means no insert. Example: a result of -3 means insertion at index
     * 2. mFilteredApps is not touched here.
     */
    public final void addApps(ArrayList<AppInfo> list, boolean updateNow) {
        int count = list.size();
        for (int i = 0; i < count; i++) {
            AppInfo info = list.get(i);
            if (!mApps.contains(info)) {
                int index = Collections.binarySearch(mApps, info, new AppInfoComparator(getContext()).getAppNameComparator());
                if (index < 0) {
                    mApps.add(-(index + 1), info);
                }
            }
        }
        // Removing the pending post before posting again restarts the one-second delay, so a burst
        // of calls ends in a single run.
        if (updateNow) {
            removeCallbacks(addAppsRunnable);
            postDelayed(addAppsRunnable, 1000L);
        }
    }

    /**
     * Matches by component only: for each listed app it removes the first entry in mApps that has
     * the same component, and ignores apps with no match. Every listed app and every held app
     * needs a non-null intent, since both are dereferenced. With updateNow set, filterApps
     * rebuilds the filtered list and page counts at once.
     */
    public final void removeApps(ArrayList<AppInfo> list, boolean updateNow) {
        int count = list.size();
        for (int i = 0; i < count; i++) {
            AppInfo info = list.get(i);
            ComponentName component = info.intent.getComponent();
            int appCount = mApps.size();
            int index = -1;
            for (int j = 0; j < appCount; j++) {
                if (mApps.get(j).intent.getComponent().equals(component)) {
                    index = j;
                    break;
                }
            }
            if (index > -1) {
                mApps.remove(index);
            }
        }
        if (updateNow) {
            filterApps();
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addApps and removeApps calls
     * change that same list; the cast needs an ArrayList at runtime.
     */
    public final void setApps(List<AppInfo> list, boolean updateNow) {
        mApps = (ArrayList<AppInfo>) list;
        if (updateNow) {
            filterApps();
        }
    }

    /**
     * Rebuilds mFilteredApps from mApps. When a launcher is set, the protected set is re-read from
     * the secure setting as '|'-separated flattened component names, and entries that do not parse
     * are dropped. Without a launcher, the previous protected lists, if any, are reused. Apps
     * whose intent component is protected are removed, the rest are sorted by name, and the page
     * counts and page data are refreshed.
     */
    public final void filterApps() {
        if (mLauncher != null) {
            String protectedComponents = Settings.Secure.getString(mLauncher.getContentResolver(), "protected_components");
            String[] components = (protectedComponents == null ? "" : protectedComponents).split("\\|");
            mProtectedApps = new ArrayList<>(components.length);
            mProtectedPackages = new ArrayList<>(components.length);
            for (String flattened : components) {
                ComponentName name = ComponentName.unflattenFromString(flattened);
                if (name != null) {
                    mProtectedApps.add(name);
                    mProtectedPackages.add(name.getPackageName());
                }
            }
        }
        // Filtering works on a fresh copy, so nothing is ever removed from mApps here.
        mFilteredApps = new ArrayList<>(mApps);
        if (mProtectedApps != null) {
            Iterator<AppInfo> iter = mFilteredApps.iterator();
            while (iter.hasNext()) {
                AppInfo info = iter.next();
                if (info.intent != null && mProtectedApps.contains(info.intent.getComponent())) {
                    iter.remove();
                }
            }
        }
        Collections.sort(mFilteredApps, new AppInfoComparator(getContext()).getAppNameComparator());
        updatePageCountsAndInvalidateData();
    }

    public final void setOnIconLongClickListener(View.OnLongClickListener listener) {
        mIconLongClickListener = listener;
    }

    /**
     * Starts the app only when the drawer is showing, the workspace is not mid state change and
     * the view is an app icon; other clicks are ignored.
     */
    @Override
    public final void onClick(View v) {
        if (mLauncher.isAppsViewVisible() && !mLauncher.getWorkspace().isSwitchingState()
                && v instanceof BubbleTextView) {
            AppInfo appInfo = (AppInfo) v.getTag();
            mLauncher.startAppShortcutOrInfoActivity(v);
        }
    }

    /**
     * Reads the drawer grid preference, taking its last character as the column count and its
     * first character as the row count, so each count must be a single digit. For a value such as
     * "6x5" that gives 5 columns and 6 rows. It also builds mContent, a CellLayout whose cells are
     * sized to the all-apps icon size.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        LauncherAppState app = LauncherAppState.getInstance(getContext());
        DeviceProfile grid = app.getInvariantDeviceProfile().getDeviceProfile(getContext());
        mGrid = grid;
        mCellCountX = grid.inv.numColumns;

        String portraitGrid = SettingsProvider.getPrefDrawerPortraitGrid(getContext());
        mCellCountX = Integer.parseInt(portraitGrid.charAt(portraitGrid.length() - 1) + "");
        mCellCountY = Integer.parseInt(portraitGrid.charAt(0) + "");
        mCustomizePagedView = (AppsCustomizePagedView) findViewById(2131427494);

        mContent = new CellLayout(getContext(), null);
        mContent.setHapticFeedbackEnabled(false);
        mContent.setCellDimensions(mGrid.allAppsIconSizePx, mGrid.allAppsIconSizePx);
        mContent.setGridSize(ALLAPPS_PAGE_COUNTX, ALLAPPS_PAGE_COUNTX);
        mContent.getShortcutsAndWidgets().setMotionEventSplittingEnabled(false);
        mContent.setInvertIfRtl();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Finds the page indicator under the given view and colours it by drawer background style.
     * Clicking an indicator position jumps straight to that page while touching, and animates
     * there otherwise. For dot indicators, the Light and Black styles use white_90 active dots
     * with white_80 or white_70 inactive ones, and any other style uses opaque white and white_70.
     * A non-dot indicator is recoloured only for Light.
     */
    public final void setParentView(View pageIndicator) {
        mPageIndicator = (PageIndicator) pageIndicator.findViewById(R.id.apps_customize_indicator);
        if (mPageIndicator != null) {
            mPageIndicator.setPageIndicatorClickListener(new PageIndicator.OnPageIndicatorClickListener() {
                @Override
                public void onPageIndicatorClick(int i, boolean isTouching) {
                    if (isTouching)
                    setCurrentPage(i);
                    else
                    snapToPage(i);
                }
            });
        }
        initParentViews(pageIndicator);
        drawerColorStyle = BitmapUtils.getDrawerBgColorStyle(getContext());
        if (mPageIndicator != null) {
            if (mPageIndicator instanceof PageIndicatorDots) {
                if (TextUtils.equals("Light",
                        drawerColorStyle) || TextUtils.equals("Black", drawerColorStyle)) {
                    mPageIndicator.setActiveColor(getResources().getColor(R.color.white_90));

                    if (TextUtils.equals("Light", drawerColorStyle)) {
                        mPageIndicator.setInActiveColor(getResources().getColor(R.color.white_80));
                    } else {
                        mPageIndicator.setInActiveColor(getResources().getColor(R.color.white_70));
                    }
                } else {
                    mPageIndicator.setActiveColor(0xffffffff);
                    mPageIndicator.setInActiveColor(getResources().getColor(R.color.white_70));
                }
            } else if (TextUtils.equals("Light", drawerColorStyle)) {
                mPageIndicator.setActiveColor(0x333333);
                mPageIndicator.setInActiveColor(getResources().getColor(R.color.white_80));
            }
        }
    }

    /**
     * Re-reads the drawer style and repeats setParentView's colouring, except that a non-dot
     * indicator under a style other than Light also gets new colours here.
     */
    public final void updateIndicator() {
        drawerColorStyle = BitmapUtils.getDrawerBgColorStyle(getContext());
        if (mPageIndicator != null) {
            if (mPageIndicator instanceof PageIndicatorDots) {
                if (TextUtils.equals("Light",
                        drawerColorStyle) || TextUtils.equals("Black", drawerColorStyle)) {
                    mPageIndicator.setActiveColor(getResources().getColor(R.color.white_90));
                    if (TextUtils.equals("Light", drawerColorStyle)) {
                        mPageIndicator.setInActiveColor(getResources().getColor(R.color.white_80));
                    } else {
                        mPageIndicator.setInActiveColor(getResources().getColor(R.color.white_70));
                    }
                } else {
                    mPageIndicator.setActiveColor(0xffffffff);
                    mPageIndicator.setInActiveColor(getResources().getColor(R.color.white_70));
                }
            } else if (TextUtils.equals("Light", drawerColorStyle)) {
                mPageIndicator.setActiveColor(0x333333);
                mPageIndicator.setInActiveColor(getResources().getColor(R.color.white_80));
            } else {
                mPageIndicator.setActiveColor(0xffffff);
                mPageIndicator.setInActiveColor(0x88ffebee);
            }
        }
    }

    /**
     * Replaces the suggestion block and can redraw it on page 0. mPredictedAppSize keeps the real
     * count before padding, which jumpToPositionForLetterInApps relies on. Passing the current
     * list itself, as updatePageCounts does, skips the rebuild and goes straight to the refresh
     * step. mCellCountX must be non-zero by now, since it divides the list sizes.
     */
    public final void updateSuggestAppInfos(ArrayList<AppInfo> recommendList, boolean refreshViews) {
        if (recommendList != this.mSuggestApps) {
            mPredictedAppSize = recommendList.size();
            ArrayList<AppInfo> arrayList = new ArrayList<>();
            arrayList.addAll(recommendList);
            if (arrayList.size() > 0) {
                // Pad the suggestions up to a full row, two rows or three rows
                int slots = mCellCountX;
                // With 5 columns, 3 suggestions pad to 5, 7 pad to 10 and 12 pad to 15. More than
                // three rows of suggestions are left unpadded, and an empty list stays empty.
                if (arrayList.size() > slots) {
                    if (arrayList.size() <= slots * 2) {
                        slots *= 2;
                    } else {
                        slots *= 3;
                    }
                }
                int size = arrayList.size();
                while (size < slots) {
                    arrayList.add(new AppInfo());
                    size++;
                }
            }
            // If the row count is unchanged, only the list is swapped. A change in rows shifts
            // which apps fall on every page, so page counts and page data are rebuilt and the
            // page-0 refresh below is skipped.
            if (this.mSuggestApps == null || this.mSuggestApps.size() / mCellCountX == arrayList.size() / mCellCountX) {
                this.mSuggestApps = arrayList;
            } else {
                this.mSuggestApps = arrayList;
                updatePageCountsAndInvalidateData();
                return;
            }
        }
        if (this.mSuggestApps.size() == 0) {
            return;
        }
        // Refills page 0's suggestion cells in place. A view already at the cell is reused, a
        // failed lookup falls back to inflating a new one, and the view is removed and re-added
        // with fresh layout params at its cell index.
        if (refreshViews) {
            Object object = getPageAt(0);
            if (object instanceof AppsCustomizeCellLayout) {
                int cellIndex = 0;
                AppsCustomizeCellLayout layout = (AppsCustomizeCellLayout) object;

                int i = 0;
                while (i < this.mSuggestApps.size()) {
                    AppInfo info = this.mSuggestApps.get(i);
                    int col = cellIndex % mCellCountX;
                    int row = cellIndex / mCellCountX;
                    BubbleTextView textView = null;
                    try {
                        textView = (BubbleTextView) layout.getChildAt(col, row);
                    } catch (Exception unused) {
                    }
                    if (textView == null) {
                        textView = (BubbleTextView) mLayoutInflater.inflate(R.layout.apps_customize_application, layout, false);
                    }
                    // In RTL the column is mirrored, so column 0 of 5 becomes 4, and the mirrored
                    // column is what the AppInfo stores.
                    if (mIsRtl) {
                        col = (mCellCountX - col) - 1;
                    }
                    info.cellX = col;
                    info.cellY = row;
                    info.rank = 0;
                    applySuggestApp(textView, info, i);
                    layout.removeView(textView);
                    layout.addViewToCellLayout(textView, -1, cellIndex, new CellLayout.LayoutParams(col, row, 1, 1), false);
                    i++;
                    cellIndex++;
                }
            }
        }
    }

    /**
     * Count of suggestions before padding, set by updateSuggestAppInfos.
     */
    private int mPredictedAppSize = 0;

    /**
     * Binds one suggestion cell. Blank padding entries have no intent, so all their listeners are
     * cleared and the cell does not respond. Real entries route clicks, long clicks, touches and
     * keys through this view. SuggestAppInfo type 101 gets the download corner badge and then the
     * normal binding at the end. Type 103 gets the other badge, flagged true, and a click listener
     * that calls AppUtil.gotoGooglePlayByUrl in place of the one set above. Other SuggestAppInfo
     * types and plain AppInfo get no badge.
     */
    private void applySuggestApp(final BubbleTextView textView, final AppInfo info, int i) {
        int suggestSlots;
        if (this.mSuggestApps.size() <= mCellCountX || (i >= mCellCountX && this.mSuggestApps.size() <= mCellCountX * 2)) {
            suggestSlots = 1;
        } else {
            suggestSlots = mCellCountX * 2;
        }
        textView.setBottomLine();
        if (info.intent != null) {
            textView.setOnClickListener(this);
            textView.setOnLongClickListener(this.mIconLongClickListener);
            textView.setOnTouchListener(this);
            textView.setOnKeyListener(this);
        } else {
            textView.setOnClickListener(null);
            textView.setOnLongClickListener(null);
            textView.setOnTouchListener(null);
            textView.setOnKeyListener(null);
        }
        if (info instanceof SuggestAppInfo) {
            int type = ((SuggestAppInfo) info).infoType;
            if (type == 101) {
                // Decoded once and cached in the field, so later cells reuse the same bitmap.
                if (this.mDownloadSuggestBitmap == null) {
                    this.mDownloadSuggestBitmap = BitmapFactory.decodeResource(this.mLauncher.getResources(), R.drawable.bg_suggest_download);
                }
                textView.setCornerBitmap(this.mDownloadSuggestBitmap, false);
            } else if (type == 103) {
                if (this.mAdSuggestBitmap == null) {
                    this.mAdSuggestBitmap = BitmapFactory.decodeResource(this.mLauncher.getResources(), R.drawable.bg_recommend_no_suggest);
                }

                textView.setCornerBitmap(this.mAdSuggestBitmap, true);
                textView.applyFromApplicationInfo(info);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Launcher launcher = AppsCustomizePagedView.getLauncher(AppsCustomizePagedView.this);
                        AppUtil.gotoGooglePlayByUrl(launcher);
                    }
                });
                return;
            } else {
                textView.applyFromApplicationInfo(info);
                textView.setCornerBitmap(null, false);
                return;
            }
        } else {
            textView.setCornerBitmap(null, false);
        }
        textView.applyFromApplicationInfo(info);
    }

    /**
     * Accepts only items whose itemType is 0 and refuses every other type.
     */
    @Override
    public final boolean acceptDrop(DropTarget.DragObject dragObject) {
        ItemInfo dragInfo = dragObject.dragInfo;
        if (dragInfo.itemType == 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds the accessibility page text from the page being scrolled to, or from the current page
     * when mNextPage is -1, counted from one against mNumAppsPages; for example, index 1 with 3
     * pages reads as page 2 of 3.
     */
    @Override
    public final String getCurrentPageDescription() {
        String format;
        int index = this.mNextPage;
        if (index == -1) {
            index = this.mCurrentPage;
        }
        if (this.mContentType == ContentType.Applications) {
            int pageNumber = index + 1;
            int pageCount = this.mNumAppsPages;
            format = String.format(getContext().getString(R.string.apps_customize_apps_scroll_format), pageNumber, pageCount);
        } else {
            throw new RuntimeException("Invalid ContentType");
        }
        return format;
    }

    /**
     * Takes the hit rect from the view looked up in onFinishInflate rather than from this view.
     */
    @Override
    public final void getHitRectRelativeToDragLayer(Rect rect) {
        mCustomizePagedView.getHitRect(rect);
    }

    /**
     * Ratio of the drawer icon size to the workspace icon size, for example 54 px over 60 px gives
     * 0.9; it is read from the device profile on each call.
     */
    @Override
    public final float getIntrinsicIconScaleFactor() {
        DeviceProfile grid = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile()
                .getDeviceProfile(getContext());
        return (float) grid.allAppsIconSizePx / grid.iconSizePx;
    }

    @Override
    public final View getPageAt(int index) {
        return getChildAt(indexToPage(index));
    }

    /**
     * Pages are stored in reverse child order: with 4 children, page 0 is child 3 and page 3 is
     * child 0. getPageAt, and through it every page-indexed loop here, uses this mapping.
     */
    @Override
    public final int indexToPage(int index) {
        return getChildCount() - index - 1;
    }

    /**
     * For Applications content the lower bound is 0, and getAssociatedUpperPageBound returns the
     * last child, so every page falls inside the associated range.
     */
    @Override
    public final int getAssociatedLowerPageBound(int page) {
        if (mContentType == ContentType.Widgets) {
            int count = getChildCount();
            return Math.max(Math.min(page - 1, count - Math.min(count, 3)), 0);
        }
        return 0;
    }

    @Override
    public final int getAssociatedUpperPageBound(int page) {
        int count = getChildCount();
        if (mContentType == ContentType.Widgets) {
            return Math.min(Math.max(page + 1, Math.min(count, 3) - 1), count - 1);
        }
        return count - 1;
    }

    /**
     * After the base loading, lights the letter ruler for the given page when the ruler is visible
     * and not transparent. The range runs from the first letter of the page's first app to that of
     * its last app. On page 0 the first app sits right after the suggestion cells, so the
     * suggestion count is used as its index. The page's second child is taken as its item
     * container, and a missing page or container ends the method early. lightRuler gets false as
     * its last argument only when Utilities.IS_NOTE_LAUNCHER is set.
     */
    @Override
    public final void loadAssociatedPages(int page, boolean immediateAndOnly) {
        super.loadAssociatedPages(page, immediateAndOnly);
        if (mContentType == ContentType.Applications) {
            RulerView rulerView = mLauncher.getAppsView().getRulerView();
            if (rulerView != null && rulerView.getVisibility() == View.VISIBLE && rulerView.getAlpha() != 0.0f) {
                ViewGroup layout = (AppsCustomizeCellLayout) getPageAt(page);
                if (layout == null) {
                    return;
                }
                ViewGroup container = (ShortcutAndWidgetContainer) layout.getChildAt(1);
                if (container == null) {
                    return;
                }
                // Light up the ruler between the first and last app letters of this page
                View first = container.getChildAt(page == 0 ? mSuggestApps.size() : 0);
                View last = container.getChildAt(container.getChildCount() - 1);
                String lastLetter = "";
                String firstLetter;
                if (first != null && first.getTag() instanceof ItemInfo) {
                    ItemInfo info = (ItemInfo) first.getTag();
                    firstLetter = LetterTransliterator.getInstance().getFirstLetter((String) info.title);
                } else {
                    firstLetter = "";
                }
                if (last != null && last.getTag() instanceof ItemInfo) {
                    ItemInfo info = (ItemInfo) last.getTag();
                    lastLetter = LetterTransliterator.getInstance().getFirstLetter((String) info.title);
                }
                if (Utilities.IS_NOTE_LAUNCHER) {
                    rulerView.lightRuler(firstLetter, lastLetter, false);
                } else {
                    rulerView.lightRuler(firstLetter, lastLetter, true);
                }
            }
        }
    }

    /**
     * Each CellLayout page added routes touch interception through this view and becomes clickable
     * before the base handling runs.
     */
    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (child instanceof CellLayout) {
            CellLayout layout = (CellLayout) child;
            layout.setOnInterceptTouchListener(this);
            layout.setClickable(true);
        }
        super.onChildViewAdded(parent, child);
    }

    /**
     * Rebuilds the page views from scratch. Icon views from the old pages go into
     * mCacheBubbleTextView first, so syncAppsPageItems can reuse them instead of inflating new
     * ones. Then mNumAppsPages empty pages are made with the current grid. Each is measured
     * against the content size with AT_MOST specs and padded with half of vote_viewfinder_padding
     * on the left, the full amount on the right and the bubble text height at the bottom, then
     * added. A content type other than Applications throws.
     */
    @Override
    public final void syncPages() {
        // Recycle the bubble text views of the current pages
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout layout = (CellLayout) getPageAt(i);
            this.mCacheBubbleTextView.addAll(layout.removeAllViewAndCacheBubbleTextView());
        }

        super.removeAllViews();

        Context context = getContext();
        if (mContentType == ContentType.Applications) {
            for (int i = 0; i < mNumAppsPages; i++) {
                AppsCustomizeCellLayout alc = new AppsCustomizeCellLayout(context);
                alc.setGridSize(mCellCountX, mCellCountY);
                alc.setOnClickListener(mLauncher);
                int childcount = alc.getChildCount();
                for (int m = 0; m < childcount; m++)
                    alc.getChildAt(m).setVisibility(View.GONE);
                int maxSize = View.MeasureSpec.makeMeasureSpec(mContentWidth, View.MeasureSpec.AT_MOST);
                int maxHeight = View.MeasureSpec.makeMeasureSpec(mContentHeight, View.MeasureSpec.AT_MOST);
                alc.setMinimumWidth(mContentWidth);
                alc.measure(maxSize, maxHeight);
                int padding = getResources().getDimensionPixelOffset(R.dimen.apps_customize_bubble_text_height);
                int paddingWidth = getResources().getDimensionPixelOffset(R.dimen.vote_viewfinder_padding);
                alc.setPadding(paddingWidth / 2, 0, paddingWidth, padding);
                childcount = alc.getChildCount();
                for (int m = 0; m < childcount; m++)
                    alc.getChildAt(m).setVisibility(View.VISIBLE);
                PagedView.LayoutParams pageParams = new PagedView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(alc, pageParams);
            }
        } else {
            throw new RuntimeException("Invalid ContentType");
        }

        // The container list is rebuilt in page order through getPageAt, so index i in
        // mShortcutAndWidgetContainers is page i, as jumpToPositionForLetterInApps and cleanActive
        // expect.
        this.mShortcutAndWidgetContainers.clear();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            CellLayout layout = (CellLayout) getPageAt(i);
            this.mShortcutAndWidgetContainers.add(layout.getShortcutsAndWidgets());
        }
    }

    /**
     * Only app pages are filled; for the Widgets type the page is left as it is.
     */
    @Override
    public final void syncPageItems(int page, boolean immediate) {
        if (this.mContentType != ContentType.Widgets) {
            syncAppsPageItems(page);
        }
    }

    // Recycle cached bubble text views on other pages
    private final ArrayList<BubbleTextView> mCacheBubbleTextView = new ArrayList<>();

    /**
     * Fills one page: suggestions first on page 0, then that page's slice of mFilteredApps. Page 0
     * gives up one cell per suggestion, so each later page starts that many apps earlier. Example
     * with 20-cell pages and 5 suggestions: page 0 shows apps 0 to 14 after the suggestions, page
     * 1 shows apps 15 to 34 and page 2 shows apps 35 to 54, each end clamped to the list size.
     * Views come from the recycled cache when x_2.Q(cache) holds, detached from any old parent
     * first; otherwise they are inflated.
     */
    public final void syncAppsPageItems(int page) {
        ALLAPPS_PAGE_COUNTX = mCellCountX;
        ALLAPPS_PAGE_COUNTY = mCellCountY;
        int numItemsPerPage = ALLAPPS_PAGE_COUNTX * ALLAPPS_PAGE_COUNTY;
        int startIndex = page * numItemsPerPage;
        int endIndex = Math.min(startIndex + (numItemsPerPage - mSuggestApps.size()), mFilteredApps.size());

        if (page > 0) {
            startIndex = startIndex - mSuggestApps.size();
            endIndex = Math.min(startIndex + numItemsPerPage, mFilteredApps.size());
        }

        AppsCustomizeCellLayout layout = (AppsCustomizeCellLayout) getPageAt(page);
        // Clears the page before filling it, so filling the same page again does not stack views.
        layout.removeAllViewsOnPage();
        ArrayList<Object> items = new ArrayList<>();
        ArrayList<Bitmap> images = new ArrayList<>();
        boolean isAppsTextShowing = SettingsProvider.getBooleanCustomDefault(mLauncher, "ui_drawer_text_visible", true);
        Typeface font = UserFonts.getTypefaceFromPref(mLauncher);
        int fontStyle = UserFonts.getTypefaceStyleFromPref(mLauncher);
        ArrayList<BubbleTextView> cache = mCacheBubbleTextView;
        LayoutInflater inflater = mLayoutInflater;
        boolean isRtl = mIsRtl;
        BubbleTextView textView;
        AppInfo appInfo;
        int index = 0;
        int col;
        int row;

        // Suggestions take cell indexes from 0 up to their count, laid out row by row across
        // mCellCountX columns.
        if (page == 0 && mSuggestApps.size() > 0) {
            index = 0;
            for (int i = 0; i < mSuggestApps.size(); i++) {
                appInfo = mSuggestApps.get(i);
                if (x_2.Q(cache)) {
                    textView = cache.remove(cache.size() - 1);
                    if (textView.getParent() != null) {
                        ((ViewGroup) textView.getParent()).removeView(textView);
                    }
                } else {
                    textView = (BubbleTextView) inflater.inflate(R.layout.apps_customize_application, layout, false);
                }

                col = index % mCellCountX;
                row = index / mCellCountX;

                col = isRtl ? mCellCountX - col - 1 : col;

                applySuggestApp(textView, appInfo, i);

                if (mGrid != null) {
                    // Landscape icons are scaled to 0.7 and portrait icons use the profile's
                    // iconSizeScale; before onFinishInflate sets mGrid, the scale is left
                    // untouched.
                    if (mGrid.isLandscape) {
                        textView.updateIconScale(0.7f);
                    } else {
                        textView.updateIconScale(mGrid.iconSizeScale);
                    }
                }

                appInfo.cellX = col;
                appInfo.cellY = ((ALLAPPS_PAGE_COUNTY * page) + row);
                appInfo.rank = page;

                layout.addViewToCellLayout(textView, -1, index,
                        new CellLayout.LayoutParams(col, row, 1, 1), false);
                index++;
            }
        }

        for (int i = startIndex; i < endIndex; i++) {
            appInfo = null;
            // A failed lookup leaves appInfo null, and that slot is skipped.
            try {
                appInfo = mFilteredApps.get(i);
            } catch (Exception e) {
            }

            if (appInfo != null) {
                if (x_2.Q(cache)) {
                    textView = cache.remove(cache.size() - 1);
                    if (textView.getParent() != null) {
                        ((ViewGroup) textView.getParent()).removeView(textView);
                    }
                } else {
                    textView = (BubbleTextView) inflater.inflate(R.layout.apps_customize_application, layout, false);
                }

                // Applies the view and adds the view to the layout
                textView.setTag(appInfo);
                textView.applyFromApplicationInfo(appInfo);

                if (mGrid != null) {
                    if (mGrid.isLandscape) {
                        textView.updateIconScale(0.7f);
                    } else {
                        textView.updateIconScale(mGrid.iconSizeScale);
                    }
                }

                if (font != null) {
                    textView.setTypeface(font, fontStyle);
                }

                textView.setTextVisibility(isAppsTextShowing);
                textView.setOnClickListener(this);
                textView.setOnLongClickListener(mIconLongClickListener);
                textView.setOnTouchListener(this);
                textView.setOnKeyListener(this);

                // Cell index within the page. On page 0 it is shifted past the suggestions, so the
                // third app after 5 suggestions lands in cell 7, which is column 2 of row 1 with 5
                // columns.
                index = (i - startIndex);
                index = (page == 0 ? mSuggestApps.size() + index : index);

                col = index % mCellCountX;
                row = index / mCellCountX;

                // The stored position uses the logical column; only the layout params below get
                // the mirrored RTL column.
                appInfo.cellX = col;
                // cellY counts rows across pages: row 2 on page 1 with 4 rows per page gives 6.
                // rank records the page number.
                appInfo.cellY = ((ALLAPPS_PAGE_COUNTY * page) + row);
                appInfo.rank = page;

                col = isRtl ? mCellCountX - col - 1 : col;

                layout.addViewToCellLayout(textView, -1, i,
                        new CellLayout.LayoutParams(col, row, 1, 1), false);
                items.add(appInfo);
                images.add(appInfo.iconBitmap);
            }
        }

        // Draw a hardware layer on the visible pages and a software layer on all the other pages
        enableHwLayersOnVisiblePages();
    }

    /**
     * The first measure after apps are present does a one-time setup. It marks data ready,
     * re-reads the grid preference, recomputes page counts, records the content size inside the
     * padding that syncPages measures pages against, and invalidates page data. Later measures
     * skip this because data is already ready, and measures with no apps wait until there are
     * some.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (!isDataReady() && !mFilteredApps.isEmpty()) {
            setDataIsReady();
            setMeasuredDimension(widthSize, heightSize);

            String portraitGrid = SettingsProvider.getPrefDrawerPortraitGrid(getContext());
            mCellCountX = Integer.parseInt(portraitGrid.charAt(portraitGrid.length() - 1) + "");
            mCellCountY = Integer.parseInt(portraitGrid.charAt(0) + "");
            updatePageCounts();

            mContentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            mContentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

            int widthSpec = MeasureSpec.makeMeasureSpec(mContentWidth, MeasureSpec.AT_MOST);
            int heightSpec = MeasureSpec.makeMeasureSpec(mContentHeight, MeasureSpec.AT_MOST);

            AppsCustomizeLayout appsCustomizeLayout = (AppsCustomizeLayout) mLauncher.findViewById(R.id.apps_customize_pane);
            int index;
            index = (mSaveInstanceStateItemIndex < 0 || mSaveInstanceStateItemIndex >= mFilteredApps.size() ?
                    0 : mSaveInstanceStateItemIndex / (mCellCountX * mCellCountY));
            index = Math.max(0, index);
            invalidatePageData();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Before the first data-ready measure only a layout is requested, so onMeasure does the first
     * build; after that, page data is invalidated directly.
     */
    public final void updatePageCountsAndInvalidateData() {
        updatePageCounts();
        if (!isDataReady()) {
            requestLayout();
        } else {
            invalidatePageData();
        }
    }

    /**
     * Refreshes the suggestion padding without redrawing, then counts pages as apps plus
     * suggestion cells over cells per page, rounded up: 37 apps and 5 suggestions on 20-cell pages
     * give 42/20 = 2.1, so 3 pages.
     */
    private void updatePageCounts() {
        updateSuggestAppInfos(mSuggestApps, false);

        mNumAppsPages = (int) Math.ceil((float) (mFilteredApps.size() +
                mSuggestApps.size()) / (mCellCountX * mCellCountY));
    }

    @Override
    public final void onDragEnd() {
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    /**
     * Returns false when the base class refuses the drag and true otherwise.
     */
    @Override
    public final boolean beginDragging(final View v) {
        if (!super.beginDragging(v)) {
            return false;
        }
        boolean isBubbleTextView = v instanceof BubbleTextView;
        return true;
    }

    @Override
    public final void determineDraggingStart(MotionEvent ev) {
    }

    /**
     * Applies the scroll effect when init set one, then refreshes which pages carry hardware
     * layers as the visible range shifts.
     */
    @Override
    public final void screenScrolled(int screenCenter) {
        if (mEffect != null) {
            mEffect.screenScrolled(this, screenCenter);
        }
        enableHwLayersOnVisiblePages();
    }

    /**
     * Keeps the indicator's position in step with scrolling. setParentView must have found an
     * indicator first, since mPageIndicator is used here without a null check.
     */
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        mPageIndicator.setScroll(l, mMaxScrollX);
    }

    @Override
    public final void overScroll(float amount) {
    }

    @Override
    public final void snapToPage(int whichPage, int delta, int duration) {
        super.snapToPage(whichPage, delta, duration);
    }

    @Override
    public final void removeAllViews() {
        super.removeAllViews();
    }

    @Override
    public final void removeView(View view) {
        super.removeView(view);
    }

    @Override
    public final void fillInLogContainerData(View v, ItemInfo info, LauncherLogProto.Target target, LauncherLogProto.Target targetParent) {
    }

    /**
     * Clears the highlight on every icon of every page and forgets the last highlighted position,
     * so the next jumpToPositionForLetterInApps call highlights again even for the same position.
     */
    public final void cleanActive() {
        final Iterator<ShortcutAndWidgetContainer> it = mShortcutAndWidgetContainers.iterator();
        lastActivePosition = -1;
        ShortcutAndWidgetContainer group;
        View v;
        while (it.hasNext()) {
            group = it.next();
            for (int i = 0; i < group.getChildCount(); i++) {
                v = group.getChildAt(i);
                if (v instanceof BubbleTextView) {
                    v.setActivated(false);
                }
            }
        }
    }

    /**
     * One container per page, in page order, rebuilt at the end of syncPages; it is empty until
     * the first sync.
     */
    private final ArrayList<ShortcutAndWidgetContainer> mShortcutAndWidgetContainers = new ArrayList<>();

    /**
     * Position last highlighted by jumpToPositionForLetterInApps; -1 means none.
     */
    private int lastActivePosition = -1;

    /**
     * Turns a position in the sorted app list into a page and a cell, scrolls there if needed and
     * highlights only that icon. Positions at or past the real suggestion count are pushed past
     * the blank padding cells. Example with 5 columns and 20 cells a page: 4 suggestions pad to 5,
     * so position 6 becomes 7, which is page 0, cell 7. Repeating lastActivePosition skips the
     * highlight pass.
     */
    public final void jumpToPositionForLetterInApps(int position) {
        int numItemsPerPage = mCellCountX * mCellCountY;

        // Suggestions are padded to full rows, so shift positions behind them
        int suggestSlots;
        // The slot count follows the same one, two or three row rule that updateSuggestAppInfos
        // uses to pad.
        if (mPredictedAppSize <= mCellCountX) {
            suggestSlots = mCellCountX;
        } else {
            suggestSlots = mCellCountX * 2;
            if (mPredictedAppSize > suggestSlots) {
                suggestSlots = mCellCountX * 3;
            }
        }

        if (mPredictedAppSize > 0 && mPredictedAppSize < suggestSlots && position >= mPredictedAppSize) {
            position = position + suggestSlots - mPredictedAppSize;
        }

        // Page that holds the position
        int page = (numItemsPerPage > 0) ? (position / numItemsPerPage) : 0;

        // Scroll to the page if not the current one
        if (page != mCurrentPage) {
            // The page is switched to directly rather than animated, and its associated pages are
            // loaded at once.
            setCurrentPage(page);
            loadAssociatedPages(page, true);
        }

        if (lastActivePosition != position) {
            lastActivePosition = position;
            // Highlight the item at the position
            int activePage = (numItemsPerPage > 0) ? (position / numItemsPerPage) : 0;
            int activeIndex = position % numItemsPerPage;

            for (int i = 0; i < mShortcutAndWidgetContainers.size(); i++) {
                final ShortcutAndWidgetContainer cl = mShortcutAndWidgetContainers.get(i);
                for (int j = 0; j < cl.getChildCount(); j++) {
                    // Children are looked up by cell, column j mod mCellCountX and row j div
                    // mCellCountX, so j matches the in-page cell index computed above.
                    View v = cl.getChildAt(j % mCellCountX, j / mCellCountX);
                    if (v instanceof BubbleTextView) {
                        if (i == activePage && j == activeIndex) {
                            v.setActivated(true);
                        } else {
                            v.setActivated(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * Returning false lets icon touches go on to their click and long-click handling; only the
     * OVERVIEW state would consume them.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (this.mState == State.OVERVIEW) {
            return true;
        }
        return false;
    }

    @Override
    public final void onDragEnter(DropTarget.DragObject dragObject) {

    }

    @Override
    public final void onDragOver(DropTarget.DragObject dragObject) {

    }

    @Override
    public final void onDragExit(DropTarget.DragObject dragObject) {

    }

    @Override
    public final void onDrop(final DropTarget.DragObject dragObject) {

    }

    @Override
    public final void prepareAccessibilityDrop() {
    }

    @Override
    public final void onDragStart(final DropTarget.DragObject dragObject, DragOptions dragOptions) {
    }

    /**
     * This view takes no drops, which matches the empty drop callbacks above.
     */
    @Override
    public final boolean isDropEnabled() {
        return false;
    }

    /**
     * As a drag source, drawer icons may go to the app-info target but not to the delete or
     * to-desktop targets.
     */
    @Override
    public final boolean supportsAppInfoDropTarget() {
        return true;
    }

    @Override
    public final boolean supportsDeleteDropTarget() {
        return false;
    }

    @Override
    public final boolean supportsToDesktopDropTarget() {
        return false;
    }

    /**
     * A fling-to-delete ends handling at once. On a failed drop, deferDragViewCleanupPostAnimation
     * is cleared, so cleanup of the drag view is not held back until after an animation.
     */
    @Override
    public final void onDropCompleted(final View target, final DropTarget.DragObject dragObject, final boolean isFlingToDelete, final boolean success) {
        if (isFlingToDelete) {
            return;
        }

        if (success) {
            if (!(target instanceof DeleteDropTarget)) {
                if (target instanceof Folder) {
                }
            }
        }

        // Reset the deferred cleanup flag on an unsuccessful drop
        if (!success) {
            final ItemInfo item;
            if (target instanceof Workspace) {
                item = dragObject.dragInfo;
            } else {
                item = null;
            }
            dragObject.deferDragViewCleanupPostAnimation = false;
        }
    }

    /**
     * Returns false so key events go on to the view's default handling.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
