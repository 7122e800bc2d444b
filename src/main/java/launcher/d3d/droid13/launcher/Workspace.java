/*
 * Holds the desktop pages as CellLayout children keyed by screen id, keeping mWorkspaceScreens (id
 * to page) and mScreenOrder (ids in page order) in step with the child views, and saving the order
 * without the extra empty page through LauncherModel when pages are committed, stripped or
 * removed. Touch input passes through dispatchTouchEvent, which measures two-finger pinch, turn
 * and shove and feeds the gesture detector and FlingGesture before PagedView scrolls. Drags begun
 * by startDrag go through DragController, which calls onDragStart, onDragOver, acceptDrop, onDrop
 * and onDropCompleted here. mDragInfo, mDragTargetLayout, mTargetCell and mFolderTarget carry
 * state between those calls. setState switches between the normal, spring-loaded and overview
 * looks, adding or removing the extra empty page.
 */
package launcher.d3d.droid13.launcher;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import com.welrovan.editlib.EditInfoActivity;

import launcher.d3d.droid13.launcher.folder.FolderIcon;
import launcher.d3d.droid13.launcher.dragndrop.DragController;
import launcher.d3d.droid13.launcher.effect.EffectManager;
import launcher.d3d.droid13.launcher.effect.IEffect;
import launcher.d3d.droid13.launcher.dragndrop.DragLayer;
import launcher.d3d.droid13.launcher.dragndrop.DragOptions;
import launcher.d3d.droid13.launcher.gesture.FlingGesture;
import launcher.d3d.droid13.launcher.gesture.FlingGesture$FlingListener;
import launcher.d3d.droid13.launcher.gesture.GestureActionUtil;
import launcher.d3d.droid13.launcher.popup.QuickAction;
import launcher.d3d.droid13.launcher.touch.ItemLongClickListener;
import launcher.d3d.droid13.launcher.userevent.nano.LauncherLogProto;

/**
 * The desktop: pages of icons (CellLayouts) side by side. Items are dragged within and between
 * the pages and the dock; the positions go to the favourites database. In overview (edit) mode
 * the pages shrink and an extra page adds a new one.
 */
public class Workspace extends PagedView implements DropTarget, DragSource, DragController.DragListener, FlingGesture$FlingListener {
    /**
     * Negative id of the trailing page used in overview and during drags; stripEmptyScreens only
     * considers ids >= 0, so it does not strip this page, and getScreenOrderWithoutExtra drops it
     * before the order is saved.
     */
    public static final long EXTRA_EMPTY_SCREEN_ID = -201;
    /**
     * Values of mState; setState maps STATE_OVERVIEW to a 0.7 scale, STATE_SPRING_LOADED to 0.9
     * and every other state to 1.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_NORMAL_HIDDEN = 2;
    public static final int STATE_SPRING_LOADED = 3;
    public static final int STATE_OVERVIEW = 4;
    public static final int STATE_OVERVIEW_HIDDEN = 5;
    /**
     * Scale of the whole workspace in overview; setState sets the pivot Y to 0, so the pages
     * shrink toward the top edge.
     */
    private static final float OVERVIEW_SHRINK_FACTOR = 0.7f;

    public static boolean mDoubleTapGestureOn = true;
    /** The page transition effect (an id of EffectManager), from pref_transition_effect. */
    public int mTransitionEffect;
    /** Whether the wallpaper moves with the pages (pref_wallpaper_scrolling); else it stays centred. */
    public boolean mWallpaperScrolling = true;
    /**
     * Switches read by the gesture code: mSwipeGestureOn gates OnFling, while mPinchGestureOn,
     * sTwoFingersRotateOn and sTwoFingersUpDownOn gate the three two-finger cases in
     * dispatchTouchEvent, tested in that order.
     */
    public static boolean mSwipeGestureOn = true;
    public static boolean mPinchGestureOn = true;
    public static boolean sTwoFingersUpDownOn = true;
    public static boolean sTwoFingersRotateOn = true;

    public Launcher mLauncher;
    /**
     * Current state constant; dispatchTouchEvent compares it with the value saved at ACTION_DOWN,
     * so a touch whose gesture changed the state is cancelled.
     */
    public int mState = STATE_NORMAL;
    /**
     * Page for each screen id, including EXTRA_EMPTY_SCREEN_ID while it exists; it must hold the
     * same pages as the child views.
     */
    public final HashMap<Long, CellLayout> mWorkspaceScreens = new HashMap<>();
    /**
     * Screen ids in page index order, parallel to the child views, so entry i matches
     * getChildAt(i); insertNewWorkspaceScreen and commitExtraEmptyScreen insert at the same index
     * in both.
     */
    public final ArrayList<Long> mScreenOrder = new ArrayList<>();
    public DragController mDragController;
    public WallpaperManager mWallpaperManager;
    /**
     * Set to the removal step when the extra page is removed with a fade, while that fade runs.
     */
    public Runnable mRemoveEmptyScreenRunnable;
    public Runnable mDelayedResizeRunnable;
    public Runnable mDeferredAction;
    /**
     * When true, onDragEnd skips removing the extra empty page once and then resets the flag.
     */
    public boolean mDeferRemoveExtraEmptyScreen;
    /**
     * Counts, like a page transition, as a reason for updateChildrenLayersEnabled to keep the
     * pages' hardware layers on.
     */
    public boolean mAnimatingViewIntoPlace;
    /**
     * Cell chosen by the last findNearestVacantArea call in onDragOver or acceptDrop; onDrop
     * places the item there, and a negative x means there was no room.
     */
    public int[] mTargetCell = new int[2];
    /** How near to the middle of a cell an app must be dropped to go into the icon there. */
    private static final float MAX_FOLDER_CREATION_DISTANCE = 0.55f;
    /**
     * Icon or folder that acceptDrop found for the drop to go into; onDrop consumes and clears it
     * and skips normal placement.
     */
    private View mFolderTarget;
    /**
     * Cell info of the item being dragged from this workspace, set by startDrag or setDragInfo and
     * cleared in onDragEnd or onDropCompleted; the cell searches ignore its view's own cells.
     */
    private CellLayout.CellInfo mDragInfo;
    /**
     * Page or dock layout under the drag, so onDragOver can send onDragExit to the old one and
     * onDragEnter to the new one, and onDrop knows where to put the item.
     */
    private CellLayout mDragTargetLayout;
    /**
     * Last value given to the pages' hardware layers, so updateChildrenLayersEnabled only touches
     * them when it changes.
     */
    private boolean mChildrenLayersEnabled = true;
    /**
     * True only while the body of setState runs.
     */
    private boolean mIsSwitchingState;
    private boolean mInResizeMode;
    /**
     * Set in onDrop when a widget from this workspace is dropped; onDropCompleted passes it on so
     * its menu opens after spring-loaded mode ends.
     */
    private Workspace$14 mWidgetMenu;
    /**
     * Set in onDrop when an app shortcut is dropped back on its own cell; onDropCompleted opens
     * its icon menu later.
     */
    private View mHeldIcon;
    private Workspace$ScrollListener mScrollListener;
    /**
     * Scratch buffers reused by beginDragShared and isOverHotseat instead of allocating on each
     * call.
     */
    private final int[] mTempXY = new int[2];
    private final Rect mTempRect = new Rect();
    /**
     * Uptime of the last page turn started from a screen edge; snapNearEdge waits 600 ms between
     * turns.
     */
    private long mLastPageSwitchTime;
    private final GestureDetector mGestureDetector;
    private final FlingGesture mFlingGesture = new FlingGesture();
    /** Whether the touch has had a second finger; with it, its distance, mean y and angle then. */
    private boolean mMultiTouch;
    /**
     * Value of mState at ACTION_DOWN.
     */
    private int mTouchDownState;
    /**
     * Span, mean y and angle in degrees of the two fingers when the second one went down; compared
     * with the same measures when one of them lifts.
     */
    private float mTwoFingerSpan, mTwoFingerY, mTwoFingerAngle;

    public Workspace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the saved transition effect before any page exists, enables split touches so fingers
     * can land on different children, and attaches the double-tap detector and the fling listener
     * that dispatchTouchEvent feeds.
     */
    public Workspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLauncher = Launcher.getLauncher(context);
        mWallpaperManager = WallpaperManager.getInstance(context);
        mPageIndicatorViewId = R.id.page_indicator;
        setTransitionEffect(PreferenceManager.getDefaultSharedPreferences(context).getString(
                Launcher.PREF_TRANSITION_EFFECT, context.getString(R.string.default_transition_effect)));
        setMotionEventSplittingEnabled(true);
        mGestureDetector = new GestureDetector(context, new Workspace$1(this));
        mFlingGesture.setListener(this);
        // Starts work on the shared thread pool; the constructor does not wait for it.
        Utilities.THREAD_POOL_EXECUTOR.execute(new Workspace$12(this, 0));
    }

    /**
     * Parses the effect id from its preference string, e.g. "3" gives 3, while a non-integer such
     * as "x" falls back to 0; the pages are then flattened so the new effect starts clean.
     */
    public void setTransitionEffect(String effect) {
        try {
            mTransitionEffect = Integer.parseInt(effect);
        } catch (NumberFormatException e) {
            mTransitionEffect = 0;
        }
        resetPageTransforms();
    }

    /**
     * Applies the change at once by recomputing the wallpaper offsets.
     */
    public void setWallpaperScrolling(boolean scrolling) {
        mWallpaperScrolling = scrolling;
        updateWallpaperOffsets();
    }

    /**
     * Sets one wallpaper step per gap between real pages, e.g. 5 pages give steps of 0.25 and
     * offsets 0, 0.25 .. 1; with scrolling off or a single page the step is 0 and the offset stays
     * at the centre, 0.5. Nothing is sent before the view has a window token.
     */
    private void updateWallpaperOffsets() {
        int pages = getPageCountExceptEmpty();
        if (getWindowToken() != null) {
            mWallpaperManager.setWallpaperOffsetSteps(mWallpaperScrolling && pages > 1 ? 1f / (pages - 1) : 0f, 1f);
            mWallpaperManager.setWallpaperOffsets(getWindowToken(), mWallpaperScrolling ? getWallpaperOffsetForCenterPage() : 0.5f, 0.5f);
        }
    }

    /** With infinite scrolling (pref_desktop_infinite_scrolling), past the last page comes the first, and back. */
    @Override
    public void snapToPage(int whichPage, int duration) {
        // Only the two out-of-range targets are wrapped: with 4 pages, a request for page 4 goes
        // to 0 and -1 goes to 3; other values pass through to PagedView unchanged. The preference
        // is read on each call.
        if (getPageCount() > 1 && PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean("pref_desktop_infinite_scrolling", false)) {
            if (whichPage == getPageCount()) {
                whichPage = 0;
            } else if (whichPage == -1) {
                whichPage = getPageCount() - 1;
            }
        }
        super.snapToPage(whichPage, duration);
    }

    /** Takes off what the last effect left on the pages, so a new one starts from flat pages. */
    private void resetPageTransforms() {
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            page.setRotation(0);
            page.setRotationX(0);
            page.setRotationY(0);
            page.setScaleX(1);
            page.setScaleY(1);
            page.setTranslationX(0);
            page.setTranslationY(0);
            page.setAlpha(1);
        }
    }

    /**
     * Must run before items are added or dragged, since addInScreen and the drag methods use
     * mDragController; registers this workspace and a second listener built around it.
     */
    public void setup(DragController dragController) {
        mDragController = dragController;
        dragController.addDragListener(this);
        dragController.addDragListener(new Workspace$13(this, this));
    }

    // ---------------------------------------------------------------- pages

    public CellLayout insertNewWorkspaceScreen(long screenId) {
        return insertNewWorkspaceScreen(screenId, getChildCount());
    }

    /**
     * Inflates a page, pads it by the device profile, and records it in the id map and the order
     * list at the same index as the child view. A duplicate id throws, so callers need a fresh id.
     * In overview the new page gets its frame at once, since setState only frames the pages
     * present when the state changed.
     */
    public CellLayout insertNewWorkspaceScreen(long screenId, int insertIndex) {
        if (mWorkspaceScreens.containsKey(screenId)) {
            throw new RuntimeException("Screen id " + screenId + " already exists!");
        }
        CellLayout newScreen = (CellLayout) LayoutInflater.from(getContext()).inflate(R.layout.workspace_screen, this, false);
        DeviceProfile grid = mLauncher.getDeviceProfile();
        Rect padding = grid.getWorkspacePadding();
        newScreen.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        newScreen.setOnClickListener(mLauncher);
        newScreen.setOnLongClickListener(new app.launcher.listeners.ItemLongClickListener(1));
        newScreen.setSoundEffectsEnabled(false);
        newScreen.setInvertIfRtl();
        mWorkspaceScreens.put(screenId, newScreen);
        mScreenOrder.add(insertIndex, screenId);
        addView(newScreen, insertIndex);
        if (mState == STATE_OVERVIEW) {
            newScreen.setBackgroundAlpha(1f);
        }
        return newScreen;
    }

    /**
     * Visits the items of the pages and the dock first, then clears the views and both indexes
     * together so they stay in step.
     */
    public void removeAllWorkspaceScreens() {
        mapOverItems(false, new Workspace$28(this));
        removeAllViews();
        mScreenOrder.clear();
        mWorkspaceScreens.clear();
    }

    /**
     * Does nothing if the extra page already exists; a tap on it goes to its own click handler
     * rather than the launcher's.
     */
    public void addExtraEmptyScreen() {
        if (!mWorkspaceScreens.containsKey(EXTRA_EMPTY_SCREEN_ID)) {
            insertNewWorkspaceScreen(EXTRA_EMPTY_SCREEN_ID).setOnClickListener(new Workspace$7(this, 0));
        }
    }

    /**
     * Needs another page besides it: with only the extra page present this is false, so counts
     * that subtract it do not drop to zero.
     */
    public boolean hasExtraEmptyScreen() {
        return mWorkspaceScreens.containsKey(EXTRA_EMPTY_SCREEN_ID) && getChildCount() > 1;
    }

    /** The extra empty page becomes a real page with its own id; returns the id. */
    public long commitExtraEmptyScreen() {
        // The index is taken before the id is removed, so the new id takes the same place in
        // mScreenOrder.
        int index = getPageIndexForScreenId(EXTRA_EMPTY_SCREEN_ID);
        CellLayout cl = mWorkspaceScreens.get(EXTRA_EMPTY_SCREEN_ID);
        // Returns -1 when there is no extra page.
        if (cl == null) {
            return -1;
        }
        mWorkspaceScreens.remove(EXTRA_EMPTY_SCREEN_ID);
        mScreenOrder.remove(EXTRA_EMPTY_SCREEN_ID);
        long newId = launcher.d3d.droid13.launcher.model.ModelWriter.newScreenId(getContext());
        mWorkspaceScreens.put(newId, cl);
        mScreenOrder.add(index, newId);
        // Drops the add-page picture set in setState and gives the page the launcher's normal
        // click handling.
        cl.setCustomBackground(null);
        cl.setOnClickListener(mLauncher);
        // Saves the new order; the extra id has already been replaced here, and the copy would
        // filter it out anyway.
        LauncherModel.updateWorkspaceScreenOrder(getContext(), getScreenOrderWithoutExtra());
        return newId;
    }

    /** Removes the extra empty page (after delay ms), then the other empty pages when asked. */
    public void removeExtraEmptyScreenDelayed(boolean animate, Runnable onComplete, int delay, boolean stripEmptyScreens) {
        // With a positive delay, a task holding the other arguments is posted after delay ms and
        // this call returns at once.
        if (delay > 0) {
            postDelayed(new Workspace$8(this, animate, onComplete, stripEmptyScreens), delay);
            return;
        }
        if (hasExtraEmptyScreen()) {
            CellLayout extra = mWorkspaceScreens.get(EXTRA_EMPTY_SCREEN_ID);
            // If the scroll is headed to the extra page, the view jumps one page left first, so
            // the target page stays valid once it is gone.
            if (getNextPage() == getPageIndexForScreenId(EXTRA_EMPTY_SCREEN_ID)) {
                snapToPage(getNextPage() - 1, 0);
            }
            if (animate) {
                // the page fades out before it goes; the animation's end runs onComplete
                mRemoveEmptyScreenRunnable = new Workspace$9(this, extra, stripEmptyScreens);
                Animator fade = ObjectAnimator.ofFloat(extra, ALPHA, 0f).setDuration(150);
                fade.addListener(new Workspace$10(0, this, onComplete));
                fade.start();
                return;
            }
            // Without animation the same removal step runs at once.
            new Workspace$9(this, extra, stripEmptyScreens).run();
        } else if (stripEmptyScreens) {
            stripEmptyScreens();
        }
        // onComplete runs here on the immediate paths; null is allowed.
        if (onComplete != null) {
            onComplete.run();
        }
    }

    /**
     * Static helper that saves the order, without the extra id, for the given workspace.
     */
    public static void onExtraEmptyScreenRemoved(Workspace workspace) {
        LauncherModel.updateWorkspaceScreenOrder(workspace.getContext(), workspace.getScreenOrderWithoutExtra());
    }

    /** Removes the pages that hold nothing, keeping at least one. */
    public void stripEmptyScreens() {
        // Nothing is stripped while a page transition is in progress; a later call has to do it.
        if (isPageInTransition()) {
            return;
        }
        // Uses the target page rather than the current one, so the page being scrolled to stays in
        // view.
        int currentPage = getNextPage();
        ArrayList<Long> removeScreens = new ArrayList<>();
        for (Long id : mWorkspaceScreens.keySet()) {
            CellLayout cl = mWorkspaceScreens.get(id);
            // Only ids >= 0 are candidates, which leaves out EXTRA_EMPTY_SCREEN_ID.
            if (id >= 0 && cl.getShortcutsAndWidgets().getChildCount() == 0) {
                removeScreens.add(id);
            }
        }
        int minScreens = 1;
        int pageShift = 0;
        for (Long id : removeScreens) {
            // Stops before the last real page goes: with three empty real pages plus the extra
            // page, the count starts at 3, two pages are removed and the loop stops at 1.
            if (getChildCount() - (hasExtraEmptyScreen() ? 1 : 0) <= minScreens) {
                break;
            }
            CellLayout cl = mWorkspaceScreens.get(id);
            mWorkspaceScreens.remove(id);
            mScreenOrder.remove(id);
            // Each removed page left of the target page moves it one to the left; e.g. target 3
            // with pages 0 and 1 removed becomes 1.
            if (indexOfChild(cl) < currentPage) {
                pageShift++;
            }
            removeView(cl);
        }
        // The order is saved only if some page was found empty.
        if (!removeScreens.isEmpty()) {
            LauncherModel.updateWorkspaceScreenOrder(getContext(), getScreenOrderWithoutExtra());
        }
        if (pageShift >= 0) {
            setCurrentPage(currentPage - pageShift);
        }
    }

    /**
     * Returns the live list rather than a copy, so changes by callers change the page order.
     */
    public ArrayList<Long> getScreenOrder() {
        return mScreenOrder;
    }

    /**
     * Copy of the order with the extra id removed, used for each save to the model.
     */
    private ArrayList<Long> getScreenOrderWithoutExtra() {
        ArrayList<Long> order = new ArrayList<>(mScreenOrder);
        order.remove(EXTRA_EMPTY_SCREEN_ID);
        return order;
    }

    public CellLayout getScreenWithId(long screenId) {
        return mWorkspaceScreens.get(screenId);
    }

    /**
     * Looks up the layout's id and returns it only if it is in mScreenOrder; -1 otherwise.
     */
    public long getIdForScreen(CellLayout layout) {
        int index = mScreenOrder.indexOf(getIdFor(layout));
        return index < 0 ? -1 : mScreenOrder.get(index);
    }

    /**
     * Linear search of the map by identity; -1 when the layout is not a page, e.g. the dock
     * layout.
     */
    private Long getIdFor(CellLayout layout) {
        for (Long id : mWorkspaceScreens.keySet()) {
            if (mWorkspaceScreens.get(id) == layout) {
                return id;
            }
        }
        return -1L;
    }

    /**
     * An unknown id maps to null, which matches no child, so the result is -1.
     */
    public int getPageIndexForScreenId(long screenId) {
        return indexOfChild(mWorkspaceScreens.get(screenId));
    }

    /**
     * Indexes outside mScreenOrder give -1.
     */
    public long getScreenIdForPageIndex(int index) {
        if (0 <= index && index < mScreenOrder.size()) {
            return mScreenOrder.get(index);
        }
        return -1;
    }

    /** The wallpaper offset (0 first page .. 1 last page) of the scroll, at rest that of the page in the middle. */
    public float getWallpaperOffsetForCenterPage() {
        int pages = getPageCountExceptEmpty();
        float offset = getScrollX() / (float) Math.max(1, getScrollForPage(pages - 1));
        return pages <= 1 ? 0.5f : Math.max(0f, Math.min(offset, 1f));
    }

    public int getPageCountExceptEmpty() {
        return getChildCount() - (hasExtraEmptyScreen() ? 1 : 0);
    }

    /** The page shown on start and by the home key; chosen in edit mode. */
    public int getHomePageScreenIndex() {
        // Clamps the saved index to the real pages: a saved 4 with 3 pages gives 2, and a negative
        // value gives 0.
        int index = mLauncher.getSharedPrefs().getInt(Launcher.PREF_HOME_PAGE_INDEX, 0);
        return Math.max(0, Math.min(index, getPageCountExceptEmpty() - 1));
    }

    /**
     * Stores the raw index unclamped; getHomePageScreenIndex clamps it when read.
     */
    public void setHomePageScreenIndex(int index) {
        mLauncher.getSharedPrefs().edit().putInt(Launcher.PREF_HOME_PAGE_INDEX, index).apply();
        if (getPageIndicator() != null) {
            getPageIndicator().setHomePageIndex(index);
        }
    }

    /**
     * Jumps or scrolls to the home page and gives that page focus for key navigation.
     */
    public void moveToDefaultScreen(boolean animate) {
        int page = getHomePageScreenIndex();
        if (animate) {
            snapToPage(page);
        } else {
            setCurrentPage(page);
        }
        View child = getChildAt(page);
        if (child != null) {
            child.requestFocus();
        }
    }

    @Override
    protected void notifyPageSwitchListener(int prevPage) {
        super.notifyPageSwitchListener(prevPage);
        mLauncher.onWorkspacePageChanged();
        if (mScrollListener != null) {
            mScrollListener.scrollToPage();
        }
    }

    @Override
    protected void overScroll(float amount) {
        if (mScrollListener != null) {
            mScrollListener.overScrollFingerAnim(amount != 0);
        }
    }

    /** The chosen page transition moves the pages as they scroll; edit mode keeps them flat. */
    @Override
    public void screenScrolled(int screenCenter) {
        super.screenScrolled(screenCenter);
        updateWallpaperOffsets();
        IEffect effect = EffectManager.getInstance().getEffect(mTransitionEffect);
        if (effect != null && !isInOverviewMode()) {
            effect.screenScrolled(this, screenCenter);
        }
    }

    public void setScrollListener(Workspace$ScrollListener listener) {
        mScrollListener = listener;
    }

    // ---------------------------------------------------------------- items

    public void addInScreenFromBind(View child, ItemInfo info) {
        int x = info.cellX;
        int y = info.cellY;
        if (info.container == LauncherSettings$Favorites.CONTAINER_HOTSEAT) {
            int order = (int) info.screenId;
            x = mLauncher.getHotseat().getCellXFromOrder(order);
            y = mLauncher.getHotseat().getCellYFromOrder(order);
        }
        addInScreen(child, info.container, info.screenId, x, y, info.spanX, info.spanY);
    }

    public void addInScreen(View child, ItemInfo info) {
        addInScreen(child, info.container, info.screenId, info.cellX, info.cellY, info.spanX, info.spanY);
    }

    /** Adds an item view to a page or to the dock, on the given cells. */
    public void addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY) {
        final CellLayout layout;
        if (container == LauncherSettings$Favorites.CONTAINER_HOTSEAT) {
            layout = mLauncher.getHotseat().getLayout();
            if (child instanceof BubbleTextView) {
                ((BubbleTextView) child).setTextVisibility(false);
            }
        } else {
            if (child instanceof BubbleTextView) {
                ((BubbleTextView) child).setTextVisibility(true);
            }
            layout = getScreenWithId(screenId);
        }
        if (layout == null) {
            return;
        }
        ViewGroup.LayoutParams genericLp = child.getLayoutParams();
        CellLayout.LayoutParams lp;
        if (!(genericLp instanceof CellLayout.LayoutParams)) {
            lp = new CellLayout.LayoutParams(x, y, spanX, spanY);
        } else {
            lp = (CellLayout.LayoutParams) genericLp;
            lp.cellX = x;
            lp.cellY = y;
            lp.cellHSpan = spanX;
            lp.cellVSpan = spanY;
        }
        ItemInfo info = (ItemInfo) child.getTag();
        // The item's database id becomes the view id, cast to int; views with no ItemInfo tag get
        // NO_ID.
        int childId = info == null ? View.NO_ID : (int) info.id;
        if (!layout.addViewToCellLayout(child, -1, childId, lp, true)) {
            return;
        }
        child.setHapticFeedbackEnabled(false);
        // Each added item gets the shared long-press listener that starts drags; key listeners
        // differ between dock and pages.
        child.setOnLongClickListener(ItemLongClickListener.INSTANCE_WORKSPACE);
        if (container == LauncherSettings$Favorites.CONTAINER_HOTSEAT) {
            child.setOnKeyListener(new HotseatIconKeyEventListener());
        } else {
            child.setOnKeyListener(new IconKeyEventListener(0));
        }
        // Views that are drop targets themselves join the drag controller's targets;
        // removeItemsByMatcher and onDropCompleted remove them again.
        if (child instanceof DropTarget) {
            mDragController.addDropTarget((DropTarget) child);
        }
    }

    /** The containers of the item views: one per page, and the dock's when asked. */
    public ArrayList<ShortcutAndWidgetContainer> getAllShortcutAndWidgetContainers(boolean includeHotseat) {
        ArrayList<ShortcutAndWidgetContainer> childrenLayouts = new ArrayList<>();
        int screenCount = getChildCount();
        for (int screen = 0; screen < screenCount; screen++) {
            childrenLayouts.add(((CellLayout) getChildAt(screen)).getShortcutsAndWidgets());
        }
        if (includeHotseat && mLauncher.getHotseat() != null) {
            childrenLayouts.add(mLauncher.getHotseat().getLayout().getShortcutsAndWidgets());
        }
        return childrenLayouts;
    }

    public ArrayList<ShortcutAndWidgetContainer> getAllShortcutAndWidgetContainers() {
        return getAllShortcutAndWidgetContainers(true);
    }

    /** Visits every item view (and, when recurse, the items inside folders) until op returns true. */
    public void mapOverItems(boolean recurse, Workspace$ItemOperator op) {
        ArrayList<ShortcutAndWidgetContainer> containers = getAllShortcutAndWidgetContainers(true);
        for (ShortcutAndWidgetContainer container : containers) {
            int itemCount = container.getChildCount();
            for (int itemIdx = 0; itemIdx < itemCount; itemIdx++) {
                View item = container.getChildAt(itemIdx);
                ItemInfo info = (ItemInfo) item.getTag();
                if (recurse && item instanceof FolderIcon) {
                    for (View child : ((FolderIcon) item).mFolder.getItemsInReadingOrder()) {
                        if (op.evaluate(child, (ItemInfo) child.getTag())) {
                            return;
                        }
                    }
                }
                if (op.evaluate(item, info)) {
                    return;
                }
            }
        }
    }

    /**
     * Returns value[0], which stays null unless the wrapping operator stores a view in it.
     */
    public View getFirstMatch(final Workspace$ItemOperator operator) {
        final View[] value = new View[1];
        mapOverItems(false, new Workspace$27(operator, value));
        return value[0];
    }

    public View getHomescreenIconByItemId(long id) {
        return getFirstMatch(new Workspace$24(id));
    }

    /** Removes the views of the given items from the pages and the dock. */
    public void removeItemsByMatcher(launcher.d3d.droid13.launcher.util.Themes matcher) {
        for (ShortcutAndWidgetContainer container : getAllShortcutAndWidgetContainers(true)) {
            CellLayout layout = (CellLayout) container.getParent();
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                View child = container.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof ItemInfo) {
                    ItemInfo info = (ItemInfo) tag;
                    if (matcher.matches(info, info.getTargetComponent())) {
                        layout.removeViewInLayout(child);
                        if (child instanceof DropTarget) {
                            mDragController.removeDropTarget((DropTarget) child);
                        }
                    }
                }
            }
            layout.requestLayout();
            layout.invalidate();
        }
        stripEmptyScreens();
    }

    /**
     * Layers stay on while forced, during a page transition, or while a view animates into place;
     * the loop over pages only runs when that wanted value changes.
     */
    public void updateChildrenLayersEnabled(boolean force) {
        boolean enableChildLayers = force || isPageInTransition() || mAnimatingViewIntoPlace;
        if (enableChildLayers != mChildrenLayersEnabled) {
            mChildrenLayersEnabled = enableChildLayers;
            for (int i = 0; i < getPageCount(); i++) {
                ((CellLayout) getChildAt(i)).enableHardwareLayer(enableChildLayers);
            }
        }
    }

    public void setInResizeMode(boolean inResizeMode) {
        mInResizeMode = inResizeMode;
    }

    /**
     * Invalidates each item view on the pages; the dock is left out.
     */
    public void updateTimeTickView() {
        for (ShortcutAndWidgetContainer container : getAllShortcutAndWidgetContainers(false)) {
            for (int i = 0; i < container.getChildCount(); i++) {
                container.getChildAt(i).invalidate();
            }
        }
    }

    // ---------------------------------------------------------------- states

    public boolean isSwitchingState() {
        return mIsSwitchingState;
    }

    public boolean isInOverviewMode() {
        return mState == STATE_OVERVIEW;
    }

    /**
     * Any state other than STATE_NORMAL counts as modal, the hidden ones included.
     */
    public boolean workspaceInModalState() {
        return mState != STATE_NORMAL;
    }

    /** Edit mode: the pages shrink, show a frame and a last page that adds a page. */
    public void setState(int state) {
        if (mState == state) {
            return;
        }
        mIsSwitchingState = true;
        int oldState = mState;
        mState = state;
        boolean overview = state == STATE_OVERVIEW;
        boolean springLoaded = state == STATE_SPRING_LOADED;
        float scale = overview ? OVERVIEW_SHRINK_FACTOR : springLoaded ? 0.9f : 1f;
        setScaleX(scale);
        setScaleY(scale);
        setPivotY(0);
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout cl = (CellLayout) getChildAt(i);
            cl.setBackgroundAlpha(overview || springLoaded ? 1f : 0f);
        }
        if (overview) {
            // addExtraEmptyScreen does nothing if the page exists, so the lookup below finds a
            // page in both cases.
            addExtraEmptyScreen();
            CellLayout extra = mWorkspaceScreens.get(EXTRA_EMPTY_SCREEN_ID);
            extra.setCustomBackground(getResources().getDrawable(R.drawable.workspace_add_page, null));
            extra.setBackgroundAlpha(1f);
        } else if (oldState == STATE_OVERVIEW && !springLoaded) {
            removeExtraEmptyScreenDelayed(false, null, 0, false);
        }
        mIsSwitchingState = false;
        invalidate();
    }

    /**
     * Gates the two-finger and fling gestures too: only in the normal state and with no page
     * transition under way.
     */
    public static boolean isDoubleTapAllowed(Workspace workspace) {
        return workspace.mState == STATE_NORMAL && !workspace.isPageInTransition();
    }

    /**
     * Fades the page indicator with the animation progress only when indicator is true.
     */
    public static void onIndicatorAnimationUpdate(Workspace workspace, float progress, boolean indicator) {
        if (indicator && workspace.getPageIndicator() != null) {
            workspace.getPageIndicator().setAlpha(progress);
        }
    }

    /**
     * Lets other classes set or clear the dragged item's info.
     */
    public static void setDragInfo(Workspace workspace, CellLayout.CellInfo dragInfo) {
        workspace.mDragInfo = dragInfo;
    }

    /** Moves the dock and the page dots along with the drawer. */
    public void setHotseatTranslationAndAlpha(Workspace$Direction direction, float translation, float alpha) {
        View hotseat = mLauncher.getHotseat();
        if (hotseat != null) {
            Workspace$Direction.getViewProperty(direction).set(hotseat, translation);
            hotseat.setAlpha(alpha);
        }
        View indicator = getPageIndicator();
        if (indicator != null) {
            Workspace$Direction.getViewProperty(direction).set(indicator, translation);
            indicator.setAlpha(alpha);
        }
    }

    public void setWorkspaceYTranslationAndAlpha(float translation, float alpha) {
        setTranslationY(translation);
        setAlpha(alpha);
    }

    /**
     * Point of the last ACTION_DOWN seen in onInterceptTouchEvent, used to tell vertical moves
     * from horizontal ones.
     */
    private float mGestureDownX;
    private float mGestureDownY;

    /** Desktop gestures: double tap, vertical swipes, and two-finger pinch, rotation and shove. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mMultiTouch = false;
            mTouchDownState = mState;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN && ev.getPointerCount() == 2) {
            mMultiTouch = true;
            mTwoFingerSpan = (float) Math.hypot(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0));
            mTwoFingerY = (ev.getY(0) + ev.getY(1)) / 2;
            mTwoFingerAngle = (float) Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0)));
        } else if (action == MotionEvent.ACTION_POINTER_UP && ev.getPointerCount() == 2 && isDoubleTapAllowed(this)) {
            float scale = (float) Math.hypot(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0)) / mTwoFingerSpan;
            float turn = (float) Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0))) - mTwoFingerAngle;
            // Wraps the turn into -180..180 so crossing the atan2 seam does not read as a large
            // turn: going from 170 to -170 degrees gives -340, which becomes 20.
            turn = (turn + 540) % 360 - 180;
            float dy = (ev.getY(0) + ev.getY(1)) / 2 - mTwoFingerY;
            int gesture = 0;
            // The tests run in order, so a pinch that also turns counts only as a pinch.
            if (mPinchGestureOn && (scale < 0.75f || scale > 1.33f)) {
                gesture = scale < 1 ? 5 : 6;
            } else if (sTwoFingersRotateOn && Math.abs(turn) > 30) {
                // screen y grows downward, so a growing angle turns clockwise
                gesture = turn > 0 ? 13 : 12;
            } else if (sTwoFingersUpDownOn && Math.abs(dy) > 200) {
                // A negative dy means the fingers moved up the screen.
                gesture = dy < 0 ? 10 : 11;
            }
            GestureActionUtil.startGestureAction(gesture, mLauncher);
        }
        // Every event, two-finger ones included, also goes to the double-tap detector and the
        // fling tracker.
        mGestureDetector.onTouchEvent(ev);
        mFlingGesture.ForwardTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP && (mMultiTouch || mState != mTouchDownState)) {
            // a touch of two fingers, or one whose gesture changed the desktop state, is no tap
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        // The event, cancelled or not, then reaches PagedView and the children.
        return super.dispatchTouchEvent(ev);
    }

    /** A one-finger vertical fling that did not scroll the pages: 3 up, 4 down, 0 neither. */
    public void OnFling(int gesture) {
        // Ignored once a second finger has touched, outside the normal state, or while a page
        // transition runs.
        if (mSwipeGestureOn && !mMultiTouch && isDoubleTapAllowed(this)) {
            GestureActionUtil.startGestureAction(gesture, mLauncher);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Records the down point before PagedView sees the event, for determineScrollingStart.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mGestureDownX = ev.getX();
            mGestureDownY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void determineScrollingStart(MotionEvent ev) {
        if (mState == STATE_NORMAL || mState == STATE_OVERVIEW || mState == STATE_SPRING_LOADED) {
            float dy = Math.abs(ev.getY() - mGestureDownY);
            float dx = Math.abs(ev.getX() - mGestureDownX);
            if (dy > dx || mMultiTouch) {
                return;
            }
            super.determineScrollingStart(ev);
        }
    }

    @Override
    protected void onUnhandledTap(MotionEvent ev) {
        if (mState == STATE_OVERVIEW) {
            int page = pageUnder(ev.getX());
            View child = getChildAt(page);
            if (child == mWorkspaceScreens.get(EXTRA_EMPTY_SCREEN_ID)) {
                child.performClick();
            } else if (child != null) {
                mLauncher.showWorkspace(true);
                snapToPage(page);
            }
        }
    }

    /**
     * Adds the scroll to the tap x and divides by the viewport width: scroll 2160, x 500 and width
     * 1080 give page 2; the result then goes through validateNewPage.
     */
    private int pageUnder(float x) {
        return validateNewPage((int) ((getScrollX() + x) / Math.max(1, getViewportWidth())));
    }

    // ---------------------------------------------------------------- drag and drop

    /** Starts dragging the item of a long-pressed view on a page or in the dock. */
    public void startDrag(CellLayout.CellInfo cellInfo, DragOptions options) {
        View child = cellInfo.cell;
        mDragInfo = cellInfo;
        child.setVisibility(INVISIBLE);
        ViewGroup parent = (ViewGroup) child.getParent();
        if (parent != null && parent.getParent() instanceof CellLayout) {
            ((CellLayout) parent.getParent()).markCellsAsUnoccupiedForView(child);
        }
        if (launcher.d3d.droid13.launcher.util.UIUtils.isUnlockOver5Minute()) {
            // the desktop is locked: the drag does not start, the long press asks to unlock
            options.preDragCondition = new Workspace$16(this, child);
        }
        beginDragShared(child, this, options);
    }

    /**
     * Only views tagged with an ItemInfo can be dragged; others return without a drag. The drag
     * starts from the view's position in the drag layer at the scale reported for it.
     */
    public void beginDragShared(View child, DragSource source, DragOptions options) {
        Object dragObject = child.getTag();
        if (!(dragObject instanceof ItemInfo)) {
            return;
        }
        child.clearFocus();
        child.setPressed(false);
        Bitmap b = createDragBitmap(child);
        DragLayer dragLayer = mLauncher.getDragLayer();
        float scale = dragLayer.getLocationInDragLayer(child, mTempXY);
        mDragController.startDrag(b, mTempXY[0], mTempXY[1], source, (ItemInfo) dragObject, null, null, scale, options);
    }

    /**
     * Draws the view into an ARGB bitmap of at least 1x1 px, so a view not yet laid out still
     * gives a bitmap. The view is made visible just for the draw, since startDrag has hidden it,
     * its visibility is restored after, and the canvas is detached from the bitmap before
     * returning.
     */
    private static Bitmap createDragBitmap(View v) {
        int w = Math.max(1, v.getWidth());
        int h = Math.max(1, v.getHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        int visibility = v.getVisibility();
        v.setVisibility(VISIBLE);
        canvas.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(canvas);
        v.setVisibility(visibility);
        canvas.setBitmap(null);
        return b;
    }

    @Override
    public void onDragStart(DragObject dragObject, DragOptions options) {
        mLauncher.enterSpringLoadedDragMode();
        if (!hasExtraEmptyScreen() || mState != STATE_OVERVIEW) {
            addExtraEmptyScreen();
        }
    }

    @Override
    public void onDragEnd() {
        if (mDragInfo != null) {
            // the drag ended without a drop (it never started): the item stays where it was
            View cell = mDragInfo.cell;
            if (cell.getParent() != null && cell.getParent().getParent() instanceof CellLayout) {
                ((CellLayout) cell.getParent().getParent()).markCellsAsOccupiedForView(cell);
            }
            cell.setVisibility(VISIBLE);
            mDragInfo = null;
            mLauncher.exitSpringLoadedDragModeDelayed(0, null, false);
        }
        // Unless a deferral was asked for, the extra page is removed and other empty pages
        // stripped at the end of each drag; the deferral is used once and then cleared.
        if (!mDeferRemoveExtraEmptyScreen) {
            removeExtraEmptyScreenDelayed(false, null, 0, true);
        }
        mDeferRemoveExtraEmptyScreen = false;
    }

    @Override
    public boolean isDropEnabled() {
        return true;
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        DragLayer dragLayer = mLauncher.getDragLayer();
        outRect.set(0, 0, dragLayer.getWidth(), dragLayer.getHeight());
    }

    @Override
    public void prepareAccessibilityDrop() {
    }

    /**
     * The drag point is tested against the dock's bounds in drag layer coordinates; a hidden or
     * missing dock does not match.
     */
    private boolean isOverHotseat(DragObject d) {
        View hotseat = mLauncher.getHotseat();
        if (hotseat == null || hotseat.getVisibility() != VISIBLE) {
            return false;
        }
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(hotseat, mTempRect);
        return mTempRect.contains(d.x, d.y);
    }

    /** The page or dock under the drag, and the cell point in its coordinates. */
    private CellLayout findDropLayout(DragObject d, int[] pointInLayout) {
        CellLayout layout;
        if (isOverHotseat(d)) {
            layout = mLauncher.getHotseat().getLayout();
        } else {
            // Off the dock, the target is the page being scrolled to, not necessarily the one
            // under the finger.
            layout = (CellLayout) getChildAt(getNextPage());
        }
        if (layout != null) {
            pointInLayout[0] = d.x;
            pointInLayout[1] = d.y;
            // The point is converted into the layout's own coordinates for the cell searches.
            mLauncher.getDragLayer().mapCoordInSelfToDescendant(layout, pointInLayout);
        }
        return layout;
    }

    @Override
    public void onDragEnter(DragObject d) {
        // Cleared so the first onDragOver treats its layout as newly entered.
        mDragTargetLayout = null;
    }

    @Override
    public void onDragOver(DragObject d) {
        int[] point = new int[2];
        CellLayout layout = findDropLayout(d, point);
        if (layout != mDragTargetLayout) {
            if (mDragTargetLayout != null) {
                mDragTargetLayout.onDragExit();
            }
            mDragTargetLayout = layout;
            if (layout != null) {
                layout.onDragEnter();
            }
        }
        if (layout == null) {
            return;
        }
        ItemInfo item = d.dragInfo;
        View ignore = mDragInfo == null ? null : mDragInfo.cell;
        mTargetCell = layout.findNearestVacantArea(point[0], point[1], Math.max(1, item.spanX), Math.max(1, item.spanY), ignore, mTargetCell);
        layout.visualizeDropLocation(mTargetCell[0], mTargetCell[1]);
        if (layout != mLauncher.getHotseat().getLayout()) {
            snapNearEdge(d);
        }
    }

    /** Holding a drag near the left or right edge turns the page. */
    private void snapNearEdge(DragObject d) {
        // The edge band is 24 times getDensity(); at 2.75 that is 66 px. A turn needs 600 ms since
        // the last one, so holding at an edge turns at most one page per 600 ms, and the first and
        // last pages stop it.
        int edge = (int) (24 * getDensity());
        long now = android.os.SystemClock.uptimeMillis();
        if (now - mLastPageSwitchTime < 600) {
            return;
        }
        int page = getNextPage();
        if (d.x < edge && page > 0) {
            mLastPageSwitchTime = now;
            snapToPage(page - 1);
        } else if (d.x > mLauncher.getDragLayer().getWidth() - edge && page < getChildCount() - 1) {
            mLastPageSwitchTime = now;
            snapToPage(page + 1);
        }
    }

    @Override
    public void onDragExit(DragObject d) {
        if (mDragTargetLayout != null) {
            mDragTargetLayout.onDragExit();
        }
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        int[] point = new int[2];
        CellLayout layout = findDropLayout(d, point);
        if (layout == null) {
            return false;
        }
        ItemInfo item = d.dragInfo;
        View ignore = mDragInfo == null ? null : mDragInfo.cell;
        mFolderTarget = findFolderTarget(layout, point, d);
        if (mFolderTarget != null) {
            mDragTargetLayout = layout;
            return true;
        }
        mTargetCell = layout.findNearestVacantArea(point[0], point[1], Math.max(1, item.spanX), Math.max(1, item.spanY), ignore, mTargetCell);
        if (mTargetCell[0] < 0) {
            Toast.makeText(getContext(), R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return false;
        }
        mDragTargetLayout = layout;
        return true;
    }

    /**
     * The icon or folder under the drop point that the dragged app would go into: only when the
     * point is near the middle of its cell, and the dragged item is an app.
     */
    private View findFolderTarget(CellLayout layout, int[] point, DragObject d) {
        if (!(d.dragInfo instanceof ShortcutInfo || d.dragInfo instanceof AppInfo)) {
            return null;
        }
        int[] cell = new int[2];
        layout.pointToCellExact(point[0], point[1], cell);
        View target = layout.getChildAt(cell[0], cell[1]);
        // The dragged view's own cell does not count, so an item cannot be dropped into itself.
        if (target == null || (mDragInfo != null && target == mDragInfo.cell)) {
            return null;
        }
        // Only folders and app shortcut icons can take in the dropped app.
        if (!(target instanceof FolderIcon) && !(target instanceof BubbleTextView && target.getTag() instanceof ShortcutInfo)) {
            return null;
        }
        int[] center = new int[2];
        layout.regionToCenterPoint(cell[0], cell[1], 1, 1, center);
        float distance = (float) Math.hypot(point[0] - center[0], point[1] - center[1]);
        // The limit is 0.55 of a cell width from the cell centre: with 200 px cells a drop 100 px
        // from the centre merges and one 120 px away does not.
        return distance <= layout.getCellWidth() * MAX_FOLDER_CREATION_DISTANCE ? target : null;
    }

    /** Puts the dropped app into the folder, or makes a folder of it and the icon under it. */
    private void dropIntoFolder(View target, CellLayout layout, DragObject d) {
        // Apps from the drawer become new shortcuts; shortcuts are used as they are.
        ShortcutInfo dropped = d.dragInfo instanceof AppInfo ? ((AppInfo) d.dragInfo).makeShortcut()
                : (ShortcutInfo) d.dragInfo;
        // When the item came from this workspace its old view is removed, as the item now lives in
        // the folder.
        if (d.dragSource == this && mDragInfo != null) {
            View cell = mDragInfo.cell;
            ((CellLayout) cell.getParent().getParent()).removeView(cell);
        }
        FolderIcon folderIcon;
        if (target instanceof FolderIcon) {
            folderIcon = (FolderIcon) target;
        } else {
            ShortcutInfo destInfo = (ShortcutInfo) target.getTag();
            layout.removeView(target);
            folderIcon = mLauncher.addFolder(layout, "", destInfo.container, destInfo.screenId, destInfo.cellX, destInfo.cellY);
            folderIcon.prepareCreateAnimation(target);
            folderIcon.addItemToFolder(destInfo);
        }
        folderIcon.addItemToFolder(dropped);
    }

    @Override
    public void onDrop(DragObject d) {
        CellLayout dropTargetLayout = mDragTargetLayout;
        if (dropTargetLayout == null) {
            return;
        }
        if (mFolderTarget != null) {
            View target = mFolderTarget;
            mFolderTarget = null;
            dropIntoFolder(target, dropTargetLayout, d);
            dropTargetLayout.onDragExit();
            return;
        }
        CellLayout hotseatLayout = mLauncher.getHotseat().getLayout();
        boolean toHotseat = dropTargetLayout == hotseatLayout;
        long container = toHotseat ? LauncherSettings$Favorites.CONTAINER_HOTSEAT : LauncherSettings$Favorites.CONTAINER_DESKTOP;
        long screenId;
        if (toHotseat) {
            // In the dock the cell is stored as an order number in screenId, which
            // addInScreenFromBind reads back.
            screenId = mLauncher.getHotseat().getOrderInHotseat(mTargetCell[0], mTargetCell[1]);
        } else {
            screenId = getIdFor(dropTargetLayout);
            // The extra page becomes a real page before the item is saved, so the item gets the
            // new id instead of the negative extra id.
            if (screenId == EXTRA_EMPTY_SCREEN_ID) {
                screenId = commitExtraEmptyScreen();
            }
        }
        ItemInfo info = d.dragInfo;
        // The view is moved, not recreated: removed from its old layout, added at the target cell
        // and written back to the database.
        if (d.dragSource == this && mDragInfo != null) {
            View cell = mDragInfo.cell;
            CellLayout oldLayout = (CellLayout) cell.getParent().getParent();
            oldLayout.removeView(cell);
            addInScreen(cell, container, screenId, mTargetCell[0], mTargetCell[1], info.spanX, info.spanY);
            mLauncher.getModelWriter().modifyItemInDatabase(info, container, screenId, mTargetCell[0], mTargetCell[1], info.spanX, info.spanY);
            cell.setVisibility(VISIBLE);
            // A moved widget gets its menu afterwards; an app shortcut dropped in its exact old
            // container, page and cell counts as a plain long press and is remembered for the icon
            // menu.
            if (cell instanceof LauncherAppWidgetHostView) {
                mWidgetMenu = new Workspace$14(this, cell, (LauncherAppWidgetInfo) info);
            } else if (info instanceof ShortcutInfo && info.getTargetComponent() != null && container == mDragInfo.container
                    && screenId == mDragInfo.screenId && mTargetCell[0] == mDragInfo.cellX && mTargetCell[1] == mDragInfo.cellY) {
                mHeldIcon = cell;
            }
        } else {
            // Apps become shortcuts; pending items go to their own add step and return at once,
            // before the onDragExit below; other item types are ignored.
            ShortcutInfo shortcut;
            if (info instanceof AppInfo) {
                shortcut = ((AppInfo) info).makeShortcut();
            } else if (info instanceof ShortcutInfo) {
                shortcut = (ShortcutInfo) info;
            } else if (info instanceof PendingAddItemInfo) {
                new Workspace$20(this, (PendingAddItemInfo) info, container, screenId, info).run();
                return;
            } else {
                return;
            }
            View view = mLauncher.createShortcut(dropTargetLayout, shortcut);
            // The item is written to the database before its view is added.
            mLauncher.getModelWriter().addOrMoveItemInDatabase(shortcut, container, screenId, mTargetCell[0], mTargetCell[1]);
            addInScreen(view, container, screenId, mTargetCell[0], mTargetCell[1], shortcut.spanX, shortcut.spanY);
            new Workspace$12(this, 1).run();
        }
        dropTargetLayout.onDragExit();
    }

    @Override
    public void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success) {
        if (success) {
            if (target != this && mDragInfo != null) {
                View cell = mDragInfo.cell;
                if (cell.getParent() != null && cell.getParent().getParent() instanceof CellLayout) {
                    ((CellLayout) cell.getParent().getParent()).removeView(cell);
                }
                if (cell instanceof DropTarget) {
                    mDragController.removeDropTarget((DropTarget) cell);
                }
            }
        } else if (mDragInfo != null) {
            View cell = mDragInfo.cell;
            if (cell.getParent() != null && cell.getParent().getParent() instanceof CellLayout) {
                ((CellLayout) cell.getParent().getParent()).markCellsAsOccupiedForView(cell);
            }
        }
        if (mDragInfo != null && mDragInfo.cell != null) {
            mDragInfo.cell.setVisibility(VISIBLE);
        }
        mDragInfo = null;
        // Copied to locals and cleared, so the next drag starts without them while the delayed
        // runnable still holds them.
        final Workspace$14 widgetMenu = mWidgetMenu;
        mWidgetMenu = null;
        final View heldIcon = mHeldIcon;
        mHeldIcon = null;
        mLauncher.exitSpringLoadedDragModeDelayed(success ? 500 : 0, widgetMenu == null && heldIcon == null ? null : new Runnable() {
            @Override
            public void run() {
                if (widgetMenu != null) {
                    showWidgetMenu(widgetMenu);
                } else {
                    showIconMenu(heldIcon);
                }
            }
        }, success);
    }

    /** A widget that was long-pressed and let go shows its menu: remove or resize it. */
    private void showWidgetMenu(Workspace$14 listener) {
        // The menu is anchored on the widget's window rectangle and reports clicks to the listener
        // built in onDrop.
        QuickAction menu = new QuickAction(mLauncher, listener.item, menuAnchor((View) listener.child), this, listener);
        menu.addItem(102, R.drawable.ic_widget_menu_remove, R.string.delete_target_label);
        menu.addItem(104, R.drawable.ic_widget_menu_resize, R.string.widget_menu_resize);
        menu.show();
    }

    /** An icon that was long-pressed and let go where it was shows its menu: edit its title and picture. */
    private void showIconMenu(View icon) {
        final ItemInfo info = (ItemInfo) icon.getTag();
        QuickAction menu = new QuickAction(mLauncher, info, menuAnchor(icon), this, new QuickAction.onActionListener() {
            @Override
            public void onActionClick(int id) {
                // Only action 101, the single entry added below, opens the editor for this item.
                if (id == 101) {
                    EditInfoActivity.start(mLauncher, info);
                }
            }
        });
        menu.addItem(101, R.drawable.ic_icon_menu_edit, R.string.icon_menu_edit);
        menu.show();
    }

    /** The window rectangle of the view that a menu points at. */
    private static Rect menuAnchor(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }

    @Override
    public float getIntrinsicIconScaleFactor() {
        return 1f;
    }

    @Override
    public void fillInLogContainerData(View v, ItemInfo info, LauncherLogProto.Target target, LauncherLogProto.Target targetParent) {
        target.gridX = info.cellX;
        target.gridY = info.cellY;
        target.pageIndex = getCurrentPage();
        targetParent.containerType = 1;
    }

    @Override
    public boolean supportsAppInfoDropTarget() {
        return true;
    }

    @Override
    public boolean supportsDeleteDropTarget() {
        return true;
    }

    @Override
    public boolean supportsToDesktopDropTarget() {
        return false;
    }
}
