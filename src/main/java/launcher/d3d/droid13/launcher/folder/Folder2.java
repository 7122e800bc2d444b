/*
 * Shows every folder on the home screen as a tab of one full-screen pager, and lets items be
 * reordered, renamed or dragged out. open closes any open folder view, then animateOpen collects
 * the FolderIcons, builds one four-column GridLayout page per folder in a parallel list, adds a
 * dim backdrop and this view to the drag layer, and animates out of the tapped icon. The drag
 * controller of the opened icon's Folder is used for the drop-target registration, so that icon's
 * mFolder must already be set. A drag records the item, its view and the tab's FolderIcon; onDrop
 * rewrites that folder's ranks and cells from the drop point, and onDropCompleted removes an item
 * dropped elsewhere. closeComplete undoes the registration and runs any deferred drop action.
 */
package launcher.d3d.droid13.launcher.folder;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collections;

import launcher.d3d.droid13.launcher.AbstractFloatingView;
import launcher.d3d.droid13.launcher.Alarm;
import launcher.d3d.droid13.launcher.BubbleTextView;
import launcher.d3d.droid13.launcher.DragSource;
import launcher.d3d.droid13.launcher.DropTarget;
import launcher.d3d.droid13.launcher.ExtendedEditText;
import launcher.d3d.droid13.launcher.FolderInfo;
import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.ShortcutInfo;
import launcher.d3d.droid13.launcher.dragndrop.DragLayer;
import launcher.d3d.droid13.launcher.dragndrop.DragOptions;
import launcher.d3d.droid13.launcher.userevent.nano.LauncherLogProto;
import launcher.d3d.droid13.launcher.views.PreviewImageView;

/**
 * The tabbed folder: it covers the page and shows every folder of the home screen as a tab, the
 * folder whose icon was tapped first. Swiping or tapping a tab changes folder; tapping the current
 * tab's title renames that folder. Items are reordered by dragging them inside the folder, and an
 * item dragged out of it lands on the page. Pulling the content down closes the folder.
 */
public class Folder2 extends AbstractFloatingView implements DragSource, DropTarget,
        PagerSlidingTabStrip.OnTitleTextClickListener, View.OnLongClickListener, TextView.OnEditorActionListener {
    /**
     * Used for the page grid, for the cell width in fillPage and for the rank in onDrop; the
     * database cells in onDrop use the profile's folder column count instead.
     */
    private static final int COLUMNS = 4;
    private static final int OPEN_DURATION = 300;
    private static final int ON_EXIT_CLOSE_DELAY = 400;

    public Launcher mLauncher;
    public Runnable mDeferredAction;

    private PagerSlidingTabStrip mTabStrip;
    private FolderViewPager mViewPager;
    private FolderScrollView mScrollView;
    private View mContentWrapper;
    private ExtendedEditText mTitleEditor;
    private View mBackgroundView;
    private PreviewImageView mPreviewView;
    /**
     * mFolderIcons and mPages are parallel: the same index gives a folder's icon, its page and its
     * tab, which refreshPage and onDrop depend on.
     */
    private final ArrayList<FolderIcon> mFolderIcons = new ArrayList<>();
    private final ArrayList<GridLayout> mPages = new ArrayList<>();
    private final Alarm mOnExitAlarm = new Alarm();
    private final TimeInterpolator mOpenInterpolator = new DecelerateInterpolator(1.5f);
    private FolderIcon mOpenIcon;
    private AnimatorSet mCurrentAnimator;
    /**
     * -1 means no tab is being renamed; otherwise it holds the index of the tab being renamed.
     */
    private int mRenamingPosition = -1;
    private ShortcutInfo mCurrentDragInfo;
    private View mCurrentDragView;
    /**
     * The folder the drag started in, kept because the user may swipe to another tab before
     * dropping.
     */
    private FolderIcon mCurrentDragIcon;
    private float mStartScaleX = 1f;
    private float mStartScaleY = 1f;
    private float mStartTranslationX;
    private float mStartTranslationY;
    private float mPreviewScaleX = 1f;
    private float mPreviewScaleY = 1f;
    private float mPreviewTranslationX;
    private float mPreviewTranslationY;

    public Folder2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLauncher = Launcher.getLauncher(getContext());
        mTabStrip = findViewById(R.id.folder2_tabs);
        mTabStrip.setOnTitleTextClickListener(this);
        mViewPager = findViewById(R.id.folder2_pager);
        mScrollView = findViewById(R.id.folder2_scroll);
        mContentWrapper = findViewById(R.id.folder2_content_wrapper);
        mTitleEditor = findViewById(R.id.folder2_title_editor);
        mTitleEditor.setOnEditorActionListener(this);
        mTitleEditor.setOnBackKeyListener(() -> {
            doneRenaming();
            return true;
        });
        mOnExitAlarm.setOnAlarmListener(new Folder$12(this, 1));
    }

    /** Opens the tabbed folder over the launcher on the folder of the given icon. */
    public static Folder2 open(Launcher launcher, FolderIcon icon) {
        // Any open folder-type view is closed at once, so only one is shown.
        AbstractFloatingView open = getOpenView(launcher, TYPE_FOLDER);
        if (open != null) {
            open.close(false);
        }
        Folder2 folder = (Folder2) launcher.getLayoutInflater().inflate(R.layout.user_folder2, null);
        folder.animateOpen(icon);
        return folder;
    }

    private void animateOpen(FolderIcon icon) {
        mOpenIcon = icon;
        // Folders are collected and pages bound before the view is attached, so the pager already
        // has its adapter when it is first laid out.
        collectFolders();
        bindPages();
        DragLayer dragLayer = mLauncher.getDragLayer();
        mBackgroundView = new View(getContext());
        // The backdrop is added before the folder, so it draws beneath it.
        mBackgroundView.setBackgroundColor(0xCC000000);
        dragLayer.addView(mBackgroundView, new DragLayer.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dragLayer.addView(this, new DragLayer.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // collectFolders always includes the opened icon, so the index is found; max(0, …) would
        // turn -1 into the first tab.
        int position = Math.max(0, mFolderIcons.indexOf(icon));
        // false jumps straight to the tab, without a scroll animation.
        mViewPager.setCurrentItem(position, false);
        mIsOpen = true;
        icon.mInfo.opened = true;
        icon.mFolder.mDragController.addDropTarget(this);
        computeStartValues(dragLayer, icon);
        // The copy is made only for an attached icon; it is inserted at the folder's index, which
        // places it between the backdrop and the folder.
        if (icon.getParent() != null) {
            mPreviewView = new PreviewImageView(getContext(), null);
            mPreviewView.copy(icon);
            Rect iconRect = new Rect();
            dragLayer.getDescendantRectRelativeToSelf(icon, iconRect);
            DragLayer.LayoutParams lp = new DragLayer.LayoutParams(Math.max(1, iconRect.width()),
                    Math.max(1, iconRect.height()));
            lp.leftMargin = iconRect.left;
            lp.topMargin = iconRect.top;
            dragLayer.addView(mPreviewView, dragLayer.indexOfChild(this), lp);
        }
        mContentWrapper.setBackgroundColor(0x33FFFFFF);
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(OPEN_DURATION);
        anim.addUpdateListener(new Folder$29(this, 1));
        mCurrentAnimator = new AnimatorSet();
        mCurrentAnimator.play(anim);
        mCurrentAnimator.addListener(new Folder$30(this, 1));
        mCurrentAnimator.addListener(new Folder$28());
        mCurrentAnimator.start();
        post(new Folder$17(this, 1));
    }

    private void computeStartValues(DragLayer dragLayer, FolderIcon icon) {
        Rect iconRect = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(icon, iconRect);
        // Measured against the whole drag layer, because the folder fills it. Worked example: a
        // layer of 1080×1920 and an icon of 120×120 centred at (180,1500) give a start scale of
        // 0.111 and 0.1 (0.0625 floored), a translation of (-360,540), a preview scale of 9 and
        // 16, and a preview translation of (360,-540).
        int width = Math.max(1, dragLayer.getWidth());
        int height = Math.max(1, dragLayer.getHeight());
        mStartScaleX = Math.max(0.1f, (float) iconRect.width() / width);
        mStartScaleY = Math.max(0.1f, (float) iconRect.height() / height);
        mStartTranslationX = iconRect.exactCenterX() - width / 2f;
        mStartTranslationY = iconRect.exactCenterY() - height / 2f;
        mPreviewScaleX = (float) width / Math.max(1, iconRect.width());
        mPreviewScaleY = (float) height / Math.max(1, iconRect.height());
        mPreviewTranslationX = -mStartTranslationX;
        mPreviewTranslationY = -mStartTranslationY;
    }

    /** The folders of the home screen in page order, the dock's last. */
    private void collectFolders() {
        mFolderIcons.clear();
        // Every FolderIcon visited is added in walk order; the lambda always returns false.
        mLauncher.getWorkspace().mapOverItems(false, (view, info) -> {
            if (view instanceof FolderIcon) {
                mFolderIcons.add((FolderIcon) view);
            }
            return false;
        });
        // Appending the opened icon when the walk missed it keeps the list non-empty and makes its
        // index findable.
        if (!mFolderIcons.contains(mOpenIcon)) {
            mFolderIcons.add(mOpenIcon);
        }
    }

    private void bindPages() {
        mPages.clear();
        ArrayList<CharSequence> titles = new ArrayList<>();
        for (FolderIcon icon : mFolderIcons) {
            // One page per folder, built in the same order as the titles, so tab i and page i
            // match.
            GridLayout page = new GridLayout(getContext());
            page.setColumnCount(COLUMNS);
            fillPage(page, icon.mInfo);
            mPages.add(page);
            titles.add(icon.mInfo.title);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built once and reused; destroyItem only detaches them, so refreshPage
                // can refill a page that is off screen.
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mTabStrip.setViewPager(mViewPager, titles);
    }

    private void fillPage(GridLayout page, FolderInfo info) {
        // Clearing first lets refreshPage rebuild a page in place.
        page.removeAllViews();
        ArrayList<ShortcutInfo> items = new ArrayList<>(info.contents);
        Collections.sort(items, new Folder$20());
        // Cells are a quarter of the screen width, with a height of 1.2 times that: 1080 px gives
        // 270×324.
        int cell = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        for (ShortcutInfo item : items) {
            BubbleTextView view = (BubbleTextView) mLauncher.createShortcut(page, item);
            view.setOnLongClickListener(this);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cell;
            lp.height = (int) (cell * 1.2f);
            page.addView(view, lp);
        }
    }

    private void refreshPage(FolderIcon icon) {
        int index = mFolderIcons.indexOf(icon);
        // Icons not in the list are ignored.
        if (index >= 0) {
            fillPage(mPages.get(index), icon.mInfo);
        }
    }

    public FolderIcon getCurrentFolderIcon() {
        int index = mViewPager.getCurrentItem();
        // Returns null when the pager index falls outside the list, e.g. when there are no pages.
        return index >= 0 && index < mFolderIcons.size() ? mFolderIcons.get(index) : null;
    }

    @Override
    protected void handleClose(boolean animate) {
        if (!mIsOpen) {
            return;
        }
        // A rename in progress is saved before the folder closes.
        if (mRenamingPosition >= 0) {
            doneRenaming();
        }
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }
        if (animate) {
            ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
            anim.setDuration(OPEN_DURATION);
            anim.addUpdateListener(new Folder$29(this, 1));
            anim.addListener(new Folder$25(this, 1));
            mCurrentAnimator = new AnimatorSet();
            mCurrentAnimator.play(anim);
            mCurrentAnimator.start();
        } else {
            closeComplete(this);
        }
    }

    public static void closeComplete(Folder2 folder) {
        folder.mCurrentAnimator = null;
        folder.mOnExitAlarm.cancelAlarm();
        FolderIcon icon = folder.mOpenIcon;
        // Clears the opened flag on the icon that was opened, not on whichever tab is showing now.
        icon.mInfo.opened = false;
        icon.mFolder.mDragController.removeDropTarget(folder);
        ViewGroup parent = (ViewGroup) folder.getParent();
        // The folder and the backdrop share the drag layer as parent, so both are removed from it.
        if (parent != null) {
            parent.removeView(folder);
            parent.removeView(folder.mBackgroundView);
        }
        if (folder.mPreviewView != null) {
            folder.mPreviewView.removeFromParent();
        }
        icon.setVisibility(VISIBLE);
        // Unlike Folder, there is no single-item replacement here; only a deferred drop runs.
        if (folder.mDeferredAction != null) {
            folder.mDeferredAction.run();
        }
    }

    @Override
    protected boolean isOfType(int type) {
        return (type & TYPE_FOLDER) != 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        // On release the check waits 200 ms so that the content can settle; with a height of 1600
        // px, the translation must exceed 400 px to close.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The content settles at the bottom when it was pulled far enough: the folder closes.
            postDelayed(() -> {
                if (mIsOpen && mScrollView.getTranslationY() > mScrollView.getHeight() / 4f
                        && mScrollView.getTranslationY() > 0) {
                    close(true);
                }
            }, 200);
        }
        return handled;
    }

    /** While one of its items is dragged, the drag layer keeps the touches for the drag. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // While an item is being dragged, a request to disallow interception is passed on as
        // false, so parents may still intercept.
        super.requestDisallowInterceptTouchEvent(disallowIntercept && mCurrentDragView == null);
    }

    // ------------------------------------------------------------ renaming

    /** A tap on the current tab's title starts renaming that folder. */
    public void onTitleClick(int position) {
        // Positions outside the tab list are ignored.
        if (position < 0 || position >= mFolderIcons.size()) {
            return;
        }
        // The editor is prefilled with the tab's title, shown over the hidden tab strip and
        // focused with its text selected.
        mRenamingPosition = position;
        mTitleEditor.setText(mFolderIcons.get(position).mInfo.title);
        mTitleEditor.setVisibility(VISIBLE);
        mTabStrip.animateToVisibility(false);
        mTitleEditor.requestFocus();
        mTitleEditor.selectAll();
        mTitleEditor.showKeyboard();
    }

    public void doneRenaming() {
        int position = mRenamingPosition;
        if (position < 0) {
            return;
        }
        // Reset before the title is saved, so a second call, from back or IME Done, returns at the
        // guard.
        mRenamingPosition = -1;
        FolderInfo info = mFolderIcons.get(position).mInfo;
        String name = mTitleEditor.getText().toString();
        info.setTitle(name);
        mLauncher.getModelWriter().updateItemInDatabase(info);
        // Only the tab text is updated here; pages are not rebuilt.
        mTabStrip.setTitleInPosition(position, name);
        mTitleEditor.clearFocus();
        mTitleEditor.setVisibility(GONE);
        mTabStrip.animateToVisibility(true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            doneRenaming();
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------ dragging

    @Override
    public boolean onLongClick(View v) {
        // Always returns true, which consumes the long press; only shortcut items start a drag.
        if (!mLauncher.isDraggingEnabled() || !(v.getTag() instanceof ShortcutInfo)) {
            return true;
        }
        mCurrentDragInfo = (ShortcutInfo) v.getTag();
        mCurrentDragView = v;
        // Records the folder of the tab showing now as the source folder.
        mCurrentDragIcon = getCurrentFolderIcon();
        mLauncher.getWorkspace().beginDragShared(v, this, new DragOptions());
        v.setVisibility(INVISIBLE);
        return true;
    }

    @Override
    public boolean isDropEnabled() {
        return mIsOpen;
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        // Only the content wrapper counts as the drop area, so a drag over the tabs or the
        // backdrop is outside the folder.
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(mContentWrapper, outRect);
    }

    @Override
    public void prepareAccessibilityDrop() {
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        // Only items dragged out of this view are accepted; items from the page are refused.
        return d.dragSource == this;
    }

    @Override
    public void onDragEnter(DragObject d) {
        mOnExitAlarm.cancelAlarm();
    }

    @Override
    public void onDragOver(DragObject d) {
    }

    @Override
    public void onDragExit(DragObject d) {
        // An exit caused by the drop itself does not start the close timer.
        if (!d.dragComplete) {
            mOnExitAlarm.setAlarm(ON_EXIT_CLOSE_DELAY);
        }
    }

    /** The drag left the folder's content: it closes so the item can be dropped on the page. */
    public void completeDragExit() {
        if (mIsOpen) {
            close(true);
        }
    }

    /** An item dropped inside the folder moves to the place under the finger. */
    @Override
    public void onDrop(DragObject d) {
        FolderIcon icon = mCurrentDragIcon;
        if (icon == null || mCurrentDragView == null) {
            return;
        }
        // Uses the page of the folder the drag began in, even if another tab is showing now.
        GridLayout page = mPages.get(mFolderIcons.indexOf(icon));
        int[] point = {d.x, d.y};
        mLauncher.getDragLayer().mapCoordInSelfToDescendant(page, point);
        int count = page.getChildCount();
        // Worked example: a page width of 1080 gives cellW 270, and a first child height of 324
        // gives cellH. A point at (600,700) gives row 2 and column 2, so rank 2*4+2 = 10, clamped
        // to count-1; an empty page gives 0.
        int cellW = Math.max(1, page.getWidth() / COLUMNS);
        int cellH = count > 0 ? Math.max(1, page.getChildAt(0).getHeight()) : 1;
        int rank = Math.max(0, Math.min(count - 1, (point[1] / cellH) * COLUMNS + point[0] / cellW));
        ArrayList<ShortcutInfo> items = new ArrayList<>(icon.mInfo.contents);
        Collections.sort(items, new Folder$20());
        // The dragged item is taken out and re-inserted at the rank, clamped to the list size.
        items.remove(mCurrentDragInfo);
        items.add(Math.min(rank, items.size()), mCurrentDragInfo);
        int columns = mLauncher.getDeviceProfile().inv.numFolderColumns;
        for (int i = 0; i < items.size(); i++) {
            ShortcutInfo item = items.get(i);
            item.rank = i;
            // Ranks are renumbered from 0 in the new order, and cells use the profile's columns:
            // with 5 columns, index 7 becomes cell (2,1).
            mLauncher.getModelWriter().moveItemInDatabase(item, icon.mInfo.id, 0, i % columns, i / columns);
        }
        icon.mInfo.itemsChanged(false);
        // Rebuilds the page from the new order; the hidden dragged view is replaced by fresh
        // views.
        refreshPage(icon);
    }

    @Override
    public void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success) {
        if (!mIsOpen && mCurrentAnimator != null && mCurrentAnimator.isRunning()) {
            // Folder$14 keeps all four arguments so that the drop can be finished from
            // closeComplete.
            mDeferredAction = new Folder$14(this, target, d, isFlingToDelete, success, 1);
            return;
        }
        FolderIcon icon = mCurrentDragIcon;
        // The item is removed from the folder the drag began in, and the same posted task as
        // Folder's single-item replacement goes to that folder.
        if (success && target != this && icon != null && mCurrentDragInfo != null) {
            icon.mInfo.remove(mCurrentDragInfo, false);
            icon.post(new Folder$3(icon.mFolder, 1));
        } else if (mCurrentDragView != null) {
            mCurrentDragView.setVisibility(VISIBLE);
        }
        // All drag state is cleared in every case, so the next drag starts fresh.
        mCurrentDragInfo = null;
        mCurrentDragView = null;
        mCurrentDragIcon = null;
        if (target != this) {
            mLauncher.getDragLayer().post(new Folder$3(this, 3));
        }
    }

    @Override
    public float getIntrinsicIconScaleFactor() {
        return 1f;
    }

    @Override
    public void fillInLogContainerData(View v, ItemInfo info, LauncherLogProto.Target target,
            LauncherLogProto.Target targetParent) {
    }

    @Override
    public boolean supportsAppInfoDropTarget() {
        return false;
    }

    @Override
    public boolean supportsDeleteDropTarget() {
        return true;
    }

    @Override
    public boolean supportsToDesktopDropTarget() {
        return true;
    }

    // ------------------------------------------------------------ accessors of the helpers

    public static PreviewImageView getPreviewView(Folder2 folder) {
        // These static accessors let helper classes read private views and animation values.
        return folder.mPreviewView;
    }

    public static View getBackgroundView(Folder2 folder) {
        return folder.mBackgroundView;
    }

    public static View getContentWrapper(Folder2 folder) {
        return folder.mContentWrapper;
    }

    public static TimeInterpolator getOpenInterpolator(Folder2 folder) {
        return folder.mOpenInterpolator;
    }

    public static float getStartScaleX(Folder2 folder) {
        return folder.mStartScaleX;
    }

    public static float getStartScaleY(Folder2 folder) {
        return folder.mStartScaleY;
    }

    public static float getStartTranslationX(Folder2 folder) {
        return folder.mStartTranslationX;
    }

    public static float getStartTranslationY(Folder2 folder) {
        return folder.mStartTranslationY;
    }

    public static float getPreviewScaleX(Folder2 folder) {
        return folder.mPreviewScaleX;
    }

    public static float getPreviewScaleY(Folder2 folder) {
        return folder.mPreviewScaleY;
    }

    public static float getPreviewTranslationX(Folder2 folder) {
        return folder.mPreviewTranslationX;
    }

    public static float getPreviewTranslationY(Folder2 folder) {
        return folder.mPreviewTranslationY;
    }
}
