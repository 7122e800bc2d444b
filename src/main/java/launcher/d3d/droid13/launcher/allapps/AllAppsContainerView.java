/*
 * Hosts the app drawer, which shows either a vertical RecyclerView grid or a horizontal paged
 * view, picked from the drawer-style preference in the constructor and again in resetAllApps. One
 * AlphabeticalAppsList model feeds the grid adapter and the search UI, and app changes are passed
 * to the model, the search results and the paged view in turn. A letter ruler scrolls the visible
 * container to a section, and the grid's scrolling lights the ruler back. The view also starts
 * drags from long-pressed icons, and it rebuilds the recent-apps row when RecentAppsManager
 * reports a change. onFinishInflate assigns the child views that most other methods use, so it
 * must run first.
 */
package launcher.d3d.droid13.launcher.allapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.adapter.sidecar.b_2;

import app.gesture.BitmapUtils;

import recent.AppsChangeListener;
import recent.ComponentOrderComparator;
import recent.RecentAppItem;
import recent.RecentAppsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.BaseContainerView;
import launcher.d3d.droid13.launcher.BubbleTextView;
import launcher.d3d.droid13.launcher.DeleteDropTarget;
import launcher.d3d.droid13.launcher.DeviceProfile;
import launcher.d3d.droid13.launcher.DragSource;
import launcher.d3d.droid13.launcher.DropTarget;
import launcher.d3d.droid13.launcher.ExtendedEditText;
import launcher.d3d.droid13.launcher.Insettable;
import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.allapps.horizontal.AppsCustomizeLayout;
import launcher.d3d.droid13.launcher.allapps.horizontal.AppsCustomizePagedView;
import launcher.d3d.droid13.launcher.allapps.search.AppsSearchContainerLayout;
import launcher.d3d.droid13.launcher.anim.SpringAnimationHandler;
import launcher.d3d.droid13.launcher.dragndrop.DragController;
import launcher.d3d.droid13.launcher.folder.Folder;
import launcher.d3d.droid13.launcher.keyboard.FocusedItemDecorator;
import launcher.d3d.droid13.launcher.userevent.nano.LauncherLogProto;
import launcher.d3d.droid13.launcher.util.ComponentKey;
import launcher.d3d.droid13.launcher.util.ComponentKeyMapper;
import launcher.d3d.droid13.launcher.util.PackageUserKey;
import launcher.d3d.droid13.launcher.views.RulerView;
import launcher.d3d.droid13.launcher.views.RulerViewTextToast;

import transliteration.LetterTransliterator;

import launcher.d3d.droid13.launcher.dragndrop.DragOptions;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

public class AllAppsContainerView extends BaseContainerView implements DragSource,
        View.OnLongClickListener, Insettable, RulerView.OnRulerChangeListener,
        AppsChangeListener {

    private final Launcher mLauncher;
    public final AlphabeticalAppsList mApps;
    private final AllAppsGridAdapter mAdapter;
    private final SpringAnimationHandler mSpringAnimationHandler;
    private final AllAppsGridAdapter.GridItemDecoration mItemDecoration;
    private final AllAppsGridAdapter.AppsGridLayoutManager mLayoutManager;
    /**
     * Static, so every instance and any outside reader sees the values set last, by the
     * constructor or by resetAllApps. If the style is neither "horizontal" nor "vertical_section",
     * both flags are false and the plain vertical grid is used.
     */
    public static  boolean mIsHorizontalDrawer = false;
    public static  boolean mIsVerticalSection = false;
    public View mStatusBarBg;
    /**
     * After onFinishInflate, this field and mSearchUiManager point at the same layout object.
     */
    private AppsSearchContainerLayout mSearchContainer;
    public AppsCustomizePagedView mAppsCustomizePagedView;
    private AppsSearchContainerLayout mSearchUiManager;
    private AllAppsRecyclerView mAppsRecyclerView;
    AppsCustomizeLayout mAppsCustomizeLayout;
    private FrameLayout mAllAppsFastScroller;
    /**
     * Both column counts start at 0, so the first onMeasure always pushes the profile's column
     * count to the recycler, the adapter and the list.
     */
    private int mNumPredictedAppsPerRow;
    private int mNumAppsPerRow;
    private RulerView mRulerView;
    /**
     * Holds the last section passed to the grid from the ruler, so a relayout is requested only
     * when the letter changes.
     */
    private String mLastLetter = "";
    private View mNavBarView;
    private RulerViewTextToast mRulerToastView;

    /**
     * Set to the quick A–Z preference. resetLayout uses it to decide whether the grid's right
     * padding leaves room for the ruler.
     */
    private boolean mIsEnableAZ;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the model and its adapter and links the adapter back into the model. It also takes
     * the decoration and layout manager the adapter created, reads the drawer style and registers
     * for recent-app changes. The child views do not exist yet; onFinishInflate binds them.
     */
    public AllAppsContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLauncher = Launcher.getLauncher(context);
        mApps = new AlphabeticalAppsList(context);
        mAdapter = new AllAppsGridAdapter(mLauncher, mApps, mLauncher, this);
        mSpringAnimationHandler = mAdapter.getSpringAnimationHandler();
        mApps.setAdapter(mAdapter);
        mItemDecoration = (AllAppsGridAdapter.GridItemDecoration) mAdapter.getItemDecoration();
        mLayoutManager = (AllAppsGridAdapter.AppsGridLayoutManager) mAdapter.getLayoutManager();
        SpannableStringBuilder mNotifyBuilder = new SpannableStringBuilder();
        String drawerStyle = SettingsProvider.getPrefDrawerStyle(mLauncher);
        mIsHorizontalDrawer = TextUtils.equals("horizontal", drawerStyle);
        mIsVerticalSection = TextUtils.equals("vertical_section", drawerStyle);
        mApps.setShouldShowVerticalWithSection(mIsVerticalSection);
        Selection.setSelection(mNotifyBuilder, 0);
        // The view also registers in onAttachedToWindow, where a contains check keeps the view
        // from being added to the listener list twice.
        RecentAppsManager.getInstance(context).listeners.add(this);
    }

    /**
     * The model is updated before the search refresh, so the results include the new apps. The
     * list is cast to ArrayList for the paged view, so callers must pass an ArrayList.
     */
    public void addOrUpdateApps(List<AppInfo> apps) {
        mApps.addOrUpdateApps(apps);
        mSearchUiManager.refreshSearchResult();
        mAppsCustomizePagedView.addApps((ArrayList<AppInfo>) apps, mIsHorizontalDrawer);
    }

    /**
     * This follows the same order as addOrUpdateApps and has the same ArrayList requirement for
     * the paged view.
     */
    public void removeApps(List<AppInfo> apps) {
        mApps.removeApps(apps);
        mSearchUiManager.refreshSearchResult();
        mAppsCustomizePagedView.removeApps((ArrayList<AppInfo>) apps, mIsHorizontalDrawer);
    }

    /**
     * Only the recycler's attached children are visited, so icons in the paged view are not
     * touched here. A single key object is refilled from each icon's ItemInfo. The badge animates
     * only when updateFromItemInfo accepts the info and the refilled key is in the updated set.
     */
    public void updateIconBadges(Set<PackageUserKey> updatedBadges) {
        PackageUserKey packageUserKey = new PackageUserKey(null, null);
        int childCount = mAppsRecyclerView.getChildCount();
        for (int j = 0; j < childCount; j++) {
            View v = mAppsRecyclerView.getChildAt(j);
            if ((v instanceof BubbleTextView) && v.getTag() instanceof ItemInfo) {
                ItemInfo info = (ItemInfo) v.getTag();
                if (packageUserKey.updateFromItemInfo(info)
                        && updatedBadges.contains(packageUserKey)) {
                    ((BubbleTextView) v).applyBadgeState(info, true /* animate */);
                }
            }
        }
    }

    /**
     * This re-registers after a detach. The contains check skips the add when the constructor has
     * already registered this view.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecentAppsManager manager = RecentAppsManager.getInstance(getContext());
        if (!manager.listeners.contains(this)) {
            manager.listeners.add(this);
        }
    }

    /**
     * The listener is removed before super, so no recent-app callback reaches a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        RecentAppsManager.getInstance(getContext()).listeners.remove(this);
        super.onDetachedFromWindow();
    }

    public SpringAnimationHandler getSpringAnimationHandler() {
        return mSpringAnimationHandler;
    }

    public RulerView getRulerView() {
        return mRulerView;
    }

    /**
     * Touches are routed to whichever container the current style shows.
     */
    @Override
    public View getTouchDelegateTargetView() {
        if (mIsHorizontalDrawer) {
            return mAppsCustomizeLayout;
        }
        return mAppsRecyclerView;
    }

    /**
     * The recycler gets the model, layout manager and adapter before search is initialized with
     * it. The style flags from the constructor decide which container is shown. The ruler, nav bar
     * and scroll listener are wired last, because they rely on views found above.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Focus changes on the content view are ignored.
        getContentView().setOnFocusChangeListener((v, hasFocus) -> {
        });

        mAppsRecyclerView = findViewById(R.id.app_list);
        mAppsRecyclerView.setApps(mApps);
        mAppsRecyclerView.setLayoutManager(mLayoutManager);
        mAppsRecyclerView.setAdapter(mAdapter);
        mAppsRecyclerView.setHasFixedSize(true);
        // No animations will occur when changes occur to the items in this RecyclerView.
        mAppsRecyclerView.setItemAnimator(null);
        mAppsRecyclerView.setSpringAnimationHandler(mSpringAnimationHandler);
        mAppsCustomizeLayout = findViewById(R.id.apps_customize_layout);
        mAppsCustomizePagedView = findViewById(R.id.apps_customize_pane_content);
        mAppsCustomizePagedView.setOnIconLongClickListener(this);
        mAllAppsFastScroller = findViewById(R.id.fast_scroller);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAllAppsFastScroller.getLayoutParams();
        // In portrait, the fast scroller is padded at top and bottom by 9% of the screen height.
        // For example, a height of 800dp gives 72dp on each side, converted to pixels.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            final int heightDp = getResources().getConfiguration().screenHeightDp;
            mAllAppsFastScroller.setPadding(0, Utilities.pxFromDp(heightDp * 0.09F, getResources().getDisplayMetrics()), 0, Utilities.pxFromDp(heightDp * 0.09F, getResources().getDisplayMetrics()));
        }
        // The fast scroller's top is aligned with whichever container stays visible. vert_layout
        // is optional and is shown only with the vertical grid.
        if (mIsHorizontalDrawer) {
            mAppsCustomizeLayout.setVisibility(View.VISIBLE);
            mAppsRecyclerView.setVisibility(View.GONE);
            View oldBarView = findViewById(R.id.vert_layout);
            if (oldBarView != null) {
                oldBarView.setVisibility(View.GONE);
            }
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.apps_customize_layout);
        } else {
            mAppsRecyclerView.setVisibility(View.VISIBLE);
            mAppsCustomizeLayout.setVisibility(View.GONE);
            View oldBarView = findViewById(R.id.vert_layout);
            if (oldBarView != null) {
                oldBarView.setVisibility(View.VISIBLE);
            }
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.app_list);
        }
        mAllAppsFastScroller.setLayoutParams(params);
        mStatusBarBg = findViewById(R.id.status_bar_bg);

        // Bind search bar and result container
        mSearchContainer = findViewById(R.id.search_container_all_apps);
        ExtendedEditText input = mSearchContainer.getInputView();
        // The same layout serves as the search UI. It receives the model and both containers so it
        // can filter either one.
        mSearchUiManager = mSearchContainer;
        mSearchUiManager.initialize(mApps, mAppsRecyclerView, mAppsCustomizeLayout);
        FocusedItemDecorator focusedItemDecorator = new FocusedItemDecorator(mAppsRecyclerView);
        mAppsRecyclerView.addItemDecoration(focusedItemDecorator);
        // This relies on the adapter and layout manager set just above.
        mAppsRecyclerView.preMeasureViews(mAdapter);
        mAppsRecyclerView.setInputView(input);
        mAppsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // This lights the ruler letters that match the first and last visible icons. It does
            // nothing while the recycler's scroll bar is shown, which onRulerChange turns on, so
            // ruler-driven scrolling does not feed back into the ruler.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(mAppsRecyclerView !=null && mAppsRecyclerView.getChildCount() > 0 && getRulerView() != null && !mAppsRecyclerView.getShowScrollBar()) {
                    try {
                        View firstView = recyclerView.getChildAt(0);
                        // If the first row has scrolled to within 20px of the top, the first icon
                        // of the next row is used instead. For example, with 5 columns that is the
                        // child at index 5.
                        if (firstView.getY() + firstView.getMeasuredHeight() < 20) {
                            firstView = recyclerView.getChildAt(mNumAppsPerRow);
                        }
                        View lastView = null;
                        String firstName = null;
                        String lastName = "";
                        // If the first child is not an icon, such as a section header, nothing is
                        // lit. If the last child is not an icon, lastName stays "".
                        if (firstView instanceof BubbleTextView) {
                            BubbleTextView firstTextView = (BubbleTextView) firstView;
                            firstName = (String)((ItemInfo) firstTextView.getTag()).title;
                            lastView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                            if (lastView instanceof BubbleTextView) {
                                BubbleTextView lastTextView = (BubbleTextView) lastView;
                                lastName = (String)((ItemInfo)lastTextView.getTag()).title;
                            }
                        } else {
                            return;
                        }
                        String firstSection;
                        String lastSection;
                        // The section names come from the model's sectioning, so the ruler letters
                        // match the grid's sections.
                        if (mApps != null) {
                            firstSection = mApps.computeSectionName(firstName);
                            lastSection = mApps.computeSectionName(lastName);
                        } else {
                            firstSection = LetterTransliterator.getInstance().transliterate(firstName);
                            lastSection = LetterTransliterator.getInstance().transliterate(lastName);
                            if (!TextUtils.isEmpty(firstSection) && (
                                    TextUtils.isEmpty(lastSection) || firstSection.charAt(0) < lastSection
                                            .charAt(0))) {

                            } else {
                                firstSection = "a";
                            }
                        }
                        if (getRulerView() != null) {
                            getRulerView().lightRuler(firstSection, lastSection, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The adapter reports icon focus to the decorator, which then draws the focused icon.
        mAdapter.setIconFocusListener(focusedItemDecorator.getFocusListener());
        // The adapter may provide no decoration, in which case none is added.
        if (mItemDecoration != null) {
            mAppsRecyclerView.addItemDecoration(mItemDecoration);
        }
        getRevealView().setVisibility(View.VISIBLE);
        getContentView().setVisibility(View.VISIBLE);
        getContentView().setBackground(null);
        mRulerView = findViewById(R.id.fast_ruler);
        // The ruler is optional in the layout. Its visibility comes from the quick A–Z preference,
        // which defaults to on, and updateRulerView also re-pads the grid.
        if(mRulerView != null) {
            mRulerView.setOnRulerChangeListener(this);
            mRulerView.setAlpha(1);
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                    mLauncher);
            final boolean isEnableQuickAZ = prefs.getBoolean("pref_drawer_enable_quick_A_Z_bar", true);
            updateRulerView(isEnableQuickAZ);
        }
        mNavBarView = findViewById(R.id.bottom_layout);
        // Note builds use a transparent nav bar, and the Light drawer style uses the light
        // background. Any other style keeps the background from the layout.
        if(Utilities.IS_NOTE_LAUNCHER) {
            mNavBarView.setBackgroundColor(0);
        } else if (TextUtils.equals("Light", BitmapUtils.getDrawerBgColorStyle(getContext()))) {
            mNavBarView.setBackgroundColor(getResources().getColor(R.color.all_apps_bg_light));
        }
    }

    /**
     * The column count always comes from the invariant profile's vertical drawer columns, and the
     * predicted row uses the same count. It is pushed to the recycler, adapter and model only when
     * it changes, and always before super measures. grid.allAppsNumCols is written on every pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DeviceProfile grid = mLauncher.mDeviceProfile;
        int numCols = grid.inv.verticalDrawerColumns;
        grid.allAppsNumCols = numCols;
        if (mNumAppsPerRow != numCols
                || mNumPredictedAppsPerRow != numCols) {
            mNumAppsPerRow = numCols;
            mNumPredictedAppsPerRow = numCols;

            mAppsRecyclerView.setNumAppsPerRow(grid, mNumAppsPerRow);
            mAdapter.setNumAppsPerRow(mNumAppsPerRow);
            mApps.setNumAppsPerRow(mNumAppsPerRow, mNumPredictedAppsPerRow);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The drawer's settings, read again each time the home screen comes back: the style (a new one
     * is shown as resetAllApps shows it), the icon size
     * (ui_drawer_icon_scale, kept as the profile's iconSizeScale) and the label switch, which the
     * icons take when they are bound, and the recent apps section. Rebuilding the rows also measures
     * the list again, for the columns of the invariant profile.
     */
    public void applyDrawerSettings() {
        // The views are rebuilt only when the stored style flags no longer match the preference.
        String drawerStyle = SettingsProvider.getPrefDrawerStyle(mLauncher);
        if (mIsHorizontalDrawer != TextUtils.equals("horizontal", drawerStyle)
                || mIsVerticalSection != TextUtils.equals("vertical_section", drawerStyle)) {
            resetAllApps();
        }
        mLauncher.mDeviceProfile.iconSizeScale = SettingsProvider.getFloatCustomDefault(mLauncher, "ui_drawer_icon_scale");
        // The paged view's pages are invalidated so they are rebuilt at the new icon scale.
        if (mIsHorizontalDrawer) {
            mAppsCustomizePagedView.invalidatePageData();
        }
        onRecentChange();
    }

    public SearchUiManager getSearchUiManager() {
        return mSearchUiManager;
    }

    /**
     * The flag is stored and the grid is re-padded even when the layout has no ruler.
     */
    public void updateRulerView(boolean isEnableQuickAZ) {
        mIsEnableAZ = isEnableQuickAZ;
        if(mRulerView != null) {
            mRulerView.setVisibility(isEnableQuickAZ ? VISIBLE : GONE);
        }
        resetLayout();
    }

    /**
     * With the section style, both sides get the section padding. Otherwise the left side gets
     * half the padding, and the right side gets full padding with the ruler or half without it.
     * For example, padding 32 gives left 16 and right 32 with the ruler, or 16 and 16 without.
     * onAppsUpdated then rebuilds the adapter items for the current style.
     */
    private void resetLayout() {
        DeviceProfile grid = mLauncher.mDeviceProfile;
        int padding = grid.allAppsRecycleViewPaddingLeftRight;
        if(mIsVerticalSection) {
             padding = grid.allAppsRecycleViewPaddingLeftRightWithSection;
            mAppsRecyclerView.setPadding(padding,
                    mAppsRecyclerView.getPaddingTop(), padding,
                    mAppsRecyclerView.getPaddingBottom());
        } else {
            mAppsRecyclerView.setPadding(padding / 2,
                    mAppsRecyclerView.getPaddingTop(), mIsEnableAZ ? padding : padding / 2,
                    mAppsRecyclerView.getPaddingBottom());
        }
        mApps.setShouldShowVerticalWithSection(mIsVerticalSection);
        mApps.onAppsUpdated();
    }

    /**
     * Re-reads the drawer style and colors from the preferences and updates the views.
     */
    public void resetAllApps() {
        // Light and Black share one resource color. Every other value, including the "Dark"
        // default, uses -1.
        String drawerStyle = SettingsProvider.getPrefDrawerStyle(mLauncher);
        mIsHorizontalDrawer = TextUtils.equals("horizontal", drawerStyle);
        mIsVerticalSection = TextUtils.equals("vertical_section", drawerStyle);
        String bgColorStyle = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("pref_drawer_bg_color_style", "Dark");
        // -1 marks the dark style
        int color;
        if (TextUtils.equals(bgColorStyle, "Light") || TextUtils.equals(bgColorStyle, "Black")) {
            color = getResources().getColor(2131099682);
        } else {
            color = -1;
        }
        // This is the same portrait padding of 9% of screen height that onFinishInflate applies.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAllAppsFastScroller.getLayoutParams();
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            final int heightDp = getResources().getConfiguration().screenHeightDp;
            mAllAppsFastScroller.setPadding(0, Utilities.pxFromDp(heightDp * 0.09F, getResources().getDisplayMetrics()), 0, Utilities.pxFromDp(heightDp * 0.09F, getResources().getDisplayMetrics()));
        }
        int anchorId;
        // The paged view is marked not ready and refiltered before it is shown, and then its page
        // indicator is updated.
        if (mIsHorizontalDrawer) {
            mAppsCustomizePagedView.setDataIsNotReady();
            mAppsCustomizePagedView.filterApps();
            mAppsCustomizeLayout.setVisibility(View.VISIBLE);
            mAppsRecyclerView.setVisibility(View.GONE);
            View oldBarView = findViewById(R.id.vert_layout);
            if (oldBarView != null) {
                oldBarView.setVisibility(View.GONE);
            }
            mAppsCustomizePagedView.updateIndicator();
            anchorId = R.id.apps_customize_layout;
        } else {
            // The vertical grid gets new scroll bar colors, fresh padding, a section color and a
            // full rebind through notifyDataSetChanged.
            mAppsRecyclerView.setVisibility(View.VISIBLE);
            mAppsCustomizeLayout.setVisibility(View.GONE);
            View oldBarView = findViewById(R.id.vert_layout);
            if (oldBarView != null) {
                oldBarView.setVisibility(View.VISIBLE);
            }
            if (mAppsRecyclerView.getScrollBar() != null) {
                mAppsRecyclerView.getScrollBar().updateFastScrollerThumbColor(color);
                mAppsRecyclerView.getScrollBar().updateFastScrollerTrackColor();
            }
            resetLayout();
            mAdapter.updateSectionColor();
            mAdapter.notifyDataSetChanged();
            anchorId = R.id.app_list;
        }
        // addRule replaces any earlier ALIGN_TOP anchor, so switching style moves the fast
        // scroller to the new container.
        params.addRule(RelativeLayout.ALIGN_TOP, anchorId);
        mAllAppsFastScroller.setLayoutParams(params);
        if (Utilities.IS_NOTE_LAUNCHER) {
            mNavBarView.setBackgroundColor(0);
        } else {
            // The dark value -1 selects one resource color, and the other styles get the light
            // drawer background.
            mNavBarView.setBackgroundColor(getResources().getColor(
                    color == -1 ? 2131099888 : R.color.all_apps_bg_light));
        }
        // The new color reaches the icon labels, the search bar and the ruler. reset then scrolls
        // to the top and clears the search.
        mAdapter.updateDrawerIconLabelColor();
        mSearchContainer.updateAllAppsSearchColor(color);
        if (mRulerView != null) {
            mRulerView.updateRulerViewColor();
        }
        reset();
    }

    /**
     * Drawer icon size over workspace icon size. For example, 48px over 60px gives 0.8.
     */
    @Override
    public float getIntrinsicIconScaleFactor() {
        DeviceProfile grid = mLauncher.mDeviceProfile;
        return (float) grid.allAppsIconSizePx / grid.iconSizePx;
    }

    /**
     * No log container data is added for drawer items.
     */
    @Override
    public void fillInLogContainerData(View v, ItemInfo info, LauncherLogProto.Target target,
                                       LauncherLogProto.Target targetParent) {
    }

    /**
     * Of the three drop targets queried here, only the app-info target accepts drags from the
     * drawer.
     */
    @Override
    public boolean supportsAppInfoDropTarget() {
        return true;
    }

    @Override
    public boolean supportsDeleteDropTarget() {
        return false;
    }

    @Override
    public boolean supportsToDesktopDropTarget() {
        return false;
    }

    /**
     * Spring-loaded mode is exited after a 500ms delay on a fling-to-delete, a failed drop, or a
     * drop that did not land on the workspace, a delete target or a folder. The screen orientation
     * is unlocked in every case. On failure, deferDragViewCleanupPostAnimation is set to false.
     */
    @Override
    public void onDropCompleted(View target, DropTarget.DragObject d, boolean isFlingToDelete,
                                boolean success) {
        if (isFlingToDelete || !success || (target != mLauncher.getWorkspace()
                && !(target instanceof DeleteDropTarget) && !(target instanceof Folder))) {
            // Exit spring loaded mode if necessary after cancelling the drop animation
            mLauncher.exitSpringLoadedDragModeDelayed(500, null, true);
        }
        mLauncher.unlockScreenOrientation(false);

        if (!success) {
            d.deferDragViewCleanupPostAnimation = false;
        }
    }

    /**
     * The bottom inset always becomes the grid's bottom padding, and the side padding from
     * resetLayout is kept. In the vertical-bar layout, the insets become margins of the whole
     * container. Otherwise the bottom sheet and status bar background are sized to the insets and
     * the ruler is lifted above the bottom inset. The paged layout gets the insets in both cases.
     */
    @Override
    public void setInsets(Rect insets) {
        DeviceProfile grid = mLauncher.mDeviceProfile;

        mAppsRecyclerView.setPadding(mAppsRecyclerView.getPaddingLeft(),
                mAppsRecyclerView.getPaddingTop(), mAppsRecyclerView.getPaddingRight(),
                insets.bottom);

        if (grid.isVerticalBarLayout()) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            lp.leftMargin = insets.left;
            lp.topMargin = insets.top;
            lp.rightMargin = insets.right;
            setLayoutParams(lp);
        } else {
            View bottomSheet = findViewById(R.id.bottom_layout);
            ViewGroup.LayoutParams bottomSheetParams = bottomSheet.getLayoutParams();
            bottomSheetParams.height = insets.bottom;
            bottomSheet.setLayoutParams(bottomSheetParams);

            if (mStatusBarBg != null) {
                ViewGroup.LayoutParams statusBarParams = mStatusBarBg.getLayoutParams();
                statusBarParams.height = insets.top;
                mStatusBarBg.setLayoutParams(statusBarParams);
            }

            if (mRulerView != null) {
                ViewGroup.MarginLayoutParams rulerParams = (ViewGroup.MarginLayoutParams) mRulerView.getLayoutParams();
                if (rulerParams != null) {
                    rulerParams.bottomMargin = insets.bottom;
                    mRulerView.setLayoutParams(rulerParams);
                }
            }
        }
        if (mAppsCustomizeLayout != null) {
            mAppsCustomizeLayout.setInsets(insets);
        }
    }

    /**
     * Scrolls this list view to the top.
     */
    public void reset() {
        mAppsRecyclerView.scrollToTop();
        mSearchUiManager.reset();
    }

    /**
     * Returns whether the view itself will handle the touch event or not.
     */
    public boolean shouldContainerScroll(MotionEvent ev) {
        // IF the MotionEvent is inside the search box, and the container keeps on receiving
        // touch input, container should move down.
        if (mLauncher.getDragLayer().isEventOverView(mSearchContainer, ev)) {
            return true;
        }
        // The event point is given in drag-layer coordinates and is mapped into the scroll bar's
        // own space before the hit test.
        int[] point = new int[]{(int) ev.getX(), (int) ev.getY()};
        Utilities.mapCoordInSelfToDescendant(mAppsRecyclerView.getScrollBar(),
                mLauncher.getDragLayer(), point);
        if (mAppsRecyclerView.getScrollBar().shouldBlockIntercept(point[0], point[1])) {
            return false;
        }

        if (mRulerView != null) {
            if (mLauncher.getDragLayer().isEventOverView(mRulerView, ev)) {
                return false;
            }
        }

        if (mAppsRecyclerView.getCurrentScrollY() == 0) {
            return true;
        }

        if(mIsHorizontalDrawer) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * In the vertical-bar layout, the reveal background is inset by the given edges and the
     * content gets a transparent inset drawable. Otherwise the base drawable fills the reveal
     * view.
     */
    @Override
    public void updateBackground(int left, int top, int right, int bottom) {
        if (mLauncher.mDeviceProfile.isVerticalBarLayout()) {
            getRevealView().setBackground(new InsetDrawable(mBaseDrawable, left, top, right, bottom));
            getContentView().setBackground(new InsetDrawable(
                    new ColorDrawable(Color.TRANSPARENT), left, top, right, bottom));
        } else {
            getRevealView().setBackground(mBaseDrawable);
        }
    }

    /**
     * The search UI sees every key event before normal dispatch, and the normal dispatch's result
     * is returned.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        mSearchUiManager.preDispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * This copies the recent list, drops null items and items of type 1, and sorts the rest with
     * ComponentOrderComparator(0). Each item is mapped to a ComponentKey under the current user.
     * The list is then posted, together with this view, to run later on the view's queue.
     */
    public void onAppInstallChange() {
        RecentAppsManager manager = RecentAppsManager.getInstance(mLauncher);
        ArrayList<RecentAppItem> items = new ArrayList<>(manager.recentApps);
        for (int i = items.size() - 1; i >= 0; i--) {
            RecentAppItem item = items.get(i);
            if (item == null || item.type == 1L) {
                items.remove(i);
            }
        }
        Collections.sort(items, new ComponentOrderComparator(0));
        ArrayList<ComponentKeyMapper> componentKeyMappers = new ArrayList<>();
        for (RecentAppItem appInfo : items) {
            ComponentKey key = new ComponentKey(appInfo.componentName,
                    Process.myUserHandle());
            componentKeyMappers.add(new ComponentKeyMapper(key));
        }
        componentKeyMappers.size();
        post(new b_2(11, this, componentKeyMappers));
    }

    /**
     * This is the reverse filter of onAppInstallChange: only items of type 1 are kept, sorted by
     * the manager's recent comparator. When the recent-apps section is off, an empty list is still
     * posted, which clears the row. The keys use the current user and run later through a
     * PredictedAppsUpdater posted on the view's queue.
     */
    public void onRecentChange() {
        RecentAppsManager manager = RecentAppsManager.getInstance(mLauncher);
        ArrayList<RecentAppItem> items = new ArrayList<>(manager.recentApps);
        // the recent apps section is switched off in the drawer's settings: no row of them
        if (!SettingsProvider.getBooleanCustomDefault(mLauncher, "pref_enable_recent_apps_section", true)) {
            items.clear();
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            RecentAppItem item = items.get(i);
            if (item == null) {
                items.remove(i);
            } else if (item.type != 1L) {
                items.remove(i);
            }
        }
        Collections.sort(items, RecentAppsManager.recentComparator);
        ArrayList<ComponentKeyMapper> componentKeyMappers = new ArrayList<>();
        for (RecentAppItem appInfo : items) {
            ComponentKey key = new ComponentKey(appInfo.componentName,
                    Process.myUserHandle());
            componentKeyMappers.add(new ComponentKeyMapper(key));
        }
        componentKeyMappers.size();
        post(new PredictedAppsUpdater(this, componentKeyMappers));
    }

    /**
     * A drag starts only when the drawer is visible, the workspace is not switching state,
     * dragging is enabled and no drag is running. The listener hides the pressed icon during the
     * drag, then shows it again and removes itself at the end. The method always returns false.
     */
    @Override
    public boolean onLongClick(View view) {
        final Launcher launcher = mLauncher;
        if (launcher.isAppsViewVisible() && !launcher.getWorkspace().isSwitchingState()) {
                if (!launcher.isDraggingEnabled()) {
                    return false;
                }
                final DragController dragController = launcher.getDragController();

                // Start dragging a shortcut
                if (dragController.isDragging()) {
                    return false;
                }
                final View finalView = view;
                dragController.addDragListener(new DragController.DragListener() {
                    @Override
                    public void onDragStart(DropTarget.DragObject dragObject, DragOptions options) {
                        finalView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onDragEnd() {
                        finalView.setVisibility(View.VISIBLE);
                        dragController.removeDragListener(this);
                    }
                });
                launcher.getWorkspace().beginDragShared(finalView, this, new DragOptions());
        }
        return false;
    }

    @Override
    public void onRulerChange(String section) {
        // An empty section or "cancel_ruler" means the ruler was released and goes to the delayed
        // branch below.
        if (!TextUtils.isEmpty(section) && !TextUtils.equals(section, "cancel_ruler")) {
            if (mRulerView != null && mRulerView.getAlpha() == 0) {
                mRulerView.setAlpha(1);
            }
            // In the vertical grid, the scroll bar is shown, which also stops the scroll listener
            // from relighting the ruler, and the grid scrolls to the section.
            if (!mIsHorizontalDrawer) {
                mAppsRecyclerView.setShowScrollBar();
                mAppsRecyclerView.scrollToPositionAtSectionName(section);
                if (!TextUtils.equals(mLastLetter, section)) {
                    mAppsRecyclerView.requestLayout();
                    mLastLetter = section;
                }
            } else {
                // In the horizontal drawer, the section info defaults to the first section when no
                // name matches. The jump index is the appIndex of the first item of view type 6
                // with that section name. If there is none, the section's fastScrollToItem index
                // is used. For example, an unmatched "Q" jumps to the first section's target.
                AlphabeticalAppsList mApps = this.mApps;
                ArrayList<AlphabeticalAppsList.FastScrollSectionInfo> globalSections = mApps.getFastScrollerSections();
                if(globalSections.size() > 0) {
                    AlphabeticalAppsList.FastScrollSectionInfo info = globalSections.get(0);
                    for(int i = 0; i < globalSections.size(); i++) {
                        final AlphabeticalAppsList.FastScrollSectionInfo temp = globalSections.get(i);
                        if(TextUtils.equals(temp.sectionName, section)) {
                            info = temp;
                            break;
                        }
                    }
                    if(info != null) {
                        int index = -1;
                        ArrayList<AlphabeticalAppsList.AdapterItem> items = mApps.getAdapterItems();
                        // binary search may be better
                        for (int i = 0; i < items.size(); i++) {
                            final AlphabeticalAppsList.AdapterItem o = items.get(i);
                            if (AllAppsGridAdapter.isViewType(o.viewType, 6) &&
                                    TextUtils.equals(o.sectionName, section)){
                                index = o.appIndex;
                                break;
                            }
                        }
                        if(index < 0) {
                            index = info.fastScrollToItem.appIndex;
                        }
                        mAppsCustomizePagedView.jumpToPositionForLetterInApps(index);
                    }
                }
            }
        } else {
            // On release, the ruler is restored after 200ms and the fast scroll is finished, or
            // the paged view's active state is cleared. The toast is cancelled at once, so
            // initRulerToastView must already have run.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRulerView != null) {
                        mRulerView.setAlpha(1);
                        if (!mIsHorizontalDrawer) {
                            mAppsRecyclerView.setShowScrollBar();
                            mAppsRecyclerView.onFastScrollCompleted();
                        } else {
                            mAppsCustomizePagedView.cleanActive();
                        }
                    }
                }
            }, 200);
            mRulerToastView.cancel();
        }

    }

    /**
     * The toast is created on the drag layer. On 3D builds it is restyled with a 100x100 rounded
     * path. addRoundRect takes radius pairs in the order top-left, top-right, bottom-right,
     * bottom-left, so here only the bottom-right corner is square and the other three have radius
     * 50.
     */
    public void initRulerToastView() {
        mRulerToastView = new RulerViewTextToast(mLauncher, mLauncher.getDragLayer());
        if(Utilities.IS_3D_LAUNCHER || Utilities.IS_3D_EFFECT_LAUNCHER) {
            mRulerToastView.setBackgroundColor();
            mRulerToastView.setTextColor();
            mRulerToastView.setTextSize();
            float radius = 50;
            final float corners[] = new float[] {radius,radius,radius,radius,0,0, radius, radius};
            final Path path = new Path();
            path.addRoundRect(0, 0, 100, 100, corners, Path.Direction.CCW);
            mRulerToastView.setBackgroundPath(path);
        }
    }

}
