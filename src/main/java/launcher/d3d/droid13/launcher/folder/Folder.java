/*
 * Shows one folder's items in a paged grid over the launcher's page and keeps that grid, the
 * folder's data and the database in step. bind sorts the items into views, applies the saved
 * background colour and registers this view as the folder's listener, so onAdd and onRemove later
 * rebuild the grid and rewrite item locations. animateOpen adds the view to the drag layer, hides
 * the icon behind a copy of it, and runs an open animation driven by the start values from
 * centerOnIcon. handleClose plays that animation backwards and then calls closeComplete, which
 * undoes the registrations, restores the icon and then runs either a deferred drop action or
 * replaceFolderWithFinalItem. During a drag, mEmptyCellRank, mTargetRank and mReorderAlarm decide
 * where an item lands. mDragController and mFolderIcon are never assigned here, so they must be
 * set before animateOpen.
 */
package launcher.d3d.droid13.launcher.folder;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import app.task.PrefsHelper;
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
import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.dragndrop.DragController;
import launcher.d3d.droid13.launcher.dragndrop.DragLayer;
import launcher.d3d.droid13.launcher.dragndrop.DragOptions;
import launcher.d3d.droid13.launcher.userevent.nano.LauncherLogProto;
import launcher.d3d.droid13.launcher.views.PreviewImageView;

/**
 * The grid folder: it opens over the page out of its icon and shows the folder's items in pages of
 * the profile's folder columns and rows. Its name can be edited, its items reordered by dragging, and an item dragged out
 * of it lands on the page; a folder left with one item is replaced by that item. In edit mode its
 * background colour can be chosen.
 */
public class Folder extends AbstractFloatingView implements DragSource, DropTarget, View.OnClickListener,
        View.OnLongClickListener, FolderInfo.FolderListener, TextView.OnEditorActionListener {
    /**
     * Milliseconds the drag must rest over one rank before the reorder alarm fires; onDragOver
     * restarts the alarm on every rank change, and onDrop applies a pending reorder at once.
     */
    private static final int REORDER_DELAY = 250;
    /**
     * Milliseconds between a drag leaving the folder and the exit alarm firing; onDragEnter
     * cancels the alarm if the drag comes back first.
     */
    private static final int ON_EXIT_CLOSE_DELAY = 400;
    /**
     * Used for both the open and the close animator, and also passed to FolderAnimationManager so
     * that the content animation ends with the frame animation.
     */
    private static final int OPEN_DURATION = 300;

    /**
     * Static and mutable, so it affects every folder. It is read only in animateOpen, which means
     * a change takes effect at the next open; the close then reuses whichever updater that open
     * chose.
     */
    public static boolean IS_ONE_UI3_STYLE = false;

    public Launcher mLauncher;
    public FolderInfo mInfo;
    public FolderIcon mFolderIcon;
    public FolderPagedView mContent;
    public ExtendedEditText mFolderName;
    public DragController mDragController;
    /**
     * When set, closeComplete runs this instead of replaceFolderWithFinalItem; onDropCompleted
     * sets it when a drop ends while the close animation is still running.
     */
    public Runnable mDeferredAction;
    /**
     * Rank of the gap that the moving item occupies: the item's own rank when the drag starts
     * here, or the item count for a drag from outside; onDrop moves it to mTargetRank when it
     * applies a reorder.
     */
    public int mEmptyCellRank;
    /**
     * Rank nearest to the last drag point, set in onDragOver and used as the destination of a
     * reorder.
     */
    public int mTargetRank;

    private TextView mNameLabel;
    private View mFooter;
    private View mFirstButton;
    private View mSecondButton;
    private View mDoneButton;
    private FolderOptionsPanel mOptionsPanel;
    private PreviewImageView mPreviewView;
    private final Alarm mReorderAlarm = new Alarm();
    private final Alarm mOnExitAlarm = new Alarm();
    private final TimeInterpolator mOpenInterpolator = new DecelerateInterpolator(1.5f);
    private final TimeInterpolator mExpandInterpolator = new DecelerateInterpolator(2.5f);
    /**
     * The mStart values and mPreview values below are written by centerOnIcon and read by the open
     * updaters through the static accessors at the end of the class.
     */
    private float mStartScaleX = 1f;
    private float mStartScaleY = 1f;
    private float mStartTranslationX;
    private float mStartTranslationY;
    private float mPreviewScaleX = 1f;
    private float mPreviewScaleY = 1f;
    private float mPreviewTranslationX;
    private float mPreviewTranslationY;
    private ValueAnimator.AnimatorUpdateListener mOpenUpdater;
    private AnimatorSet mCurrentAnimator;
    private ShortcutInfo mCurrentDragInfo;
    private View mCurrentDragView;
    private boolean mIsEditingName;
    private boolean mInEditMode;
    /**
     * -1 means no rank has been seen yet; it is reset at each drag start and entry, so the first
     * rank reported afterwards arms the reorder alarm unless that rank is itself -1.
     */
    private int mPrevTargetRank = -1;
    private Folder$2 mAccessibleDragListener;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflated without a root, so the view has no layout params until animateOpen adds it to the
     * drag layer.
     */
    public static Folder fromXml(Launcher launcher) {
        return (Folder) launcher.getLayoutInflater().inflate(R.layout.user_folder, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLauncher = Launcher.getLauncher(getContext());
        mContent = findViewById(R.id.folder_content);
        mContent.setFolder(this);
        mNameLabel = findViewById(R.id.folder_name_label);
        mNameLabel.setOnClickListener(this);
        mFolderName = findViewById(R.id.folder_name);
        mFolderName.setOnEditorActionListener(this);
        mFolderName.setSelectAllOnFocus(true);
        // OR-ing keeps the input type from the layout and adds the no-suggestions and
        // capitalise-words flags.
        mFolderName.setInputType(mFolderName.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        mFolderName.setCustomSelectionActionModeCallback(new Folder$1());
        // Back while editing saves the name through doneEditingName; returning true consumes the
        // key so it does not close anything else.
        mFolderName.setOnBackKeyListener(() -> {
            doneEditingName();
            return true;
        });
        mFooter = findViewById(R.id.folder_footer);
        mFirstButton = findViewById(R.id.folder_add_button);
        mFirstButton.setOnClickListener(this);
        mSecondButton = findViewById(R.id.folder_edit_button);
        mSecondButton.setOnClickListener(this);
        mDoneButton = findViewById(R.id.folder_done_button);
        mDoneButton.setOnClickListener(this);
        mOptionsPanel = findViewById(R.id.folder_options_panel);
        mOptionsPanel.setColorChangedListener(new Folder$12(this, 0));
        mReorderAlarm.setOnAlarmListener(new Folder$12(this, 0));
        mOnExitAlarm.setOnAlarmListener(new Folder$13(this, 0));
        // Created once; animateOpen adds it to the drag controller and closeComplete removes it,
        // so it is registered only while the folder is open.
        mAccessibleDragListener = new Folder$2(this, mContent);
        setOnKeyListener(new Folder$16(this, mNameLabel));
    }

    /** Shows the items of the folder and keeps the view in step with it. */
    public void bind(FolderInfo info) {
        mInfo = info;
        // The contents are copied, so sorting never reorders the FolderInfo's own list; Folder2
        // sorts with the same Folder$20 comparator, so both views show the same order.
        ArrayList<ShortcutInfo> children = new ArrayList<>(info.contents);
        Collections.sort(children, new Folder$20());
        ArrayList<View> views = new ArrayList<>();
        for (ShortcutInfo item : children) {
            views.add(createItemView(item));
        }
        mContent.arrangeChildren(views);
        mNameLabel.setText(info.title);
        mFolderName.setText(info.title);
        // Looks up the colour saved under this folder's id, with 0xEE2B2B2B as the fallback when
        // none is stored.
        applyBackgroundColor(this, getSavedBackgroundColor(getContext(), info.id, 0xEE2B2B2B));
        info.addListener(this);
    }

    private View createItemView(ShortcutInfo item) {
        // Every item view gets this view as its long-click listener, so a long press goes to
        // onLongClick and then startDrag.
        BubbleTextView view = (BubbleTextView) mLauncher.createShortcut(mContent, item);
        view.setOnLongClickListener(this);
        return view;
    }

    public static int getSavedBackgroundColor(Context context, long id, int def) {
        // The default comes first in PrefsHelper's argument order; the key adds the folder id, so
        // id 42 reads "pref_folder_background_color_42".
        return PrefsHelper.getInstance(context).getInt(def, PrefsHelper.getDefaultPrefsName(context),
                "pref_folder_background_color_" + id);
    }

    // ------------------------------------------------------------ open and close

    /** Opens the folder over the page, growing it out of its icon. */
    public void animateOpen() {
        // Opening an already open folder does nothing.
        if (mIsOpen) {
            return;
        }
        DragLayer dragLayer = mLauncher.getDragLayer();
        // The view is added only on the first open: full folder_width wide, wrapping its height,
        // and centred in the drag layer.
        if (getParent() == null) {
            DragLayer.LayoutParams lp = new DragLayer.LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.folder_width), DragLayer.LayoutParams.WRAP_CONTENT);
            lp.gravity = android.view.Gravity.CENTER;
            dragLayer.addView(this, lp);
        }
        mIsOpen = true;
        mInfo.opened = true;
        mDragController.addDropTarget(this);
        // This must come after addView, because centerOnIcon reads getLayoutParams().width.
        centerOnIcon(dragLayer);
        mFolderIcon.setVisibility(INVISIBLE);
        // The copy is created once and reused; copy() refreshes it from the icon on each open.
        if (mPreviewView == null) {
            mPreviewView = new PreviewImageView(getContext(), null);
        }
        mPreviewView.copy(mFolderIcon);
        // Placed at the icon's rectangle in drag-layer coordinates, at least 1 px each way, and
        // inserted at the folder's index so it draws beneath the folder.
        if (mPreviewView.getParent() == null) {
            Rect iconRect = new Rect();
            dragLayer.getDescendantRectRelativeToSelf(mFolderIcon, iconRect);
            DragLayer.LayoutParams lp = new DragLayer.LayoutParams(Math.max(1, iconRect.width()),
                    Math.max(1, iconRect.height()));
            lp.leftMargin = iconRect.left;
            lp.topMargin = iconRect.top;
            dragLayer.addView(mPreviewView, dragLayer.indexOfChild(this), lp);
        }
        // Kept in a field so that handleClose can drive the same updater from 1 back to 0.
        mOpenUpdater = IS_ONE_UI3_STYLE ? new Folder$29(this, 0) : new Folder$10(this, 1);
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(OPEN_DURATION);
        anim.addUpdateListener(mOpenUpdater);
        mCurrentAnimator = new AnimatorSet();
        // The item content animation plays together with the frame animation, over the same
        // duration.
        mCurrentAnimator.play(anim).with(new FolderAnimationManager(mContent, true).getAnimator(OPEN_DURATION));
        mCurrentAnimator.addListener(new Folder$30(this, 0));
        mCurrentAnimator.addListener(new Folder$28());
        mCurrentAnimator.start();
        mDragController.addDragListener(mAccessibleDragListener);
    }

    /**
     * Measures the folder and works out the start of the open animation: the folder starts at the
     * icon's place and size, the icon's copy ends at the folder's.
     */
    private void centerOnIcon(DragLayer dragLayer) {
        // The width is measured exactly at the layout width, and the height may reach at most the
        // drag layer's height, so the ratios below use the folder's real size before it is laid
        // out.
        measure(MeasureSpec.makeMeasureSpec(getLayoutParams().width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dragLayer.getHeight(), MeasureSpec.AT_MOST));
        Rect iconRect = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(mFolderIcon, iconRect);
        int width = Math.max(1, getMeasuredWidth());
        int height = Math.max(1, getMeasuredHeight());
        // Gravity CENTER places the folder's centre at the layer's centre, so each translation
        // moves it from there onto the icon's centre.
        float folderCenterX = dragLayer.getWidth() / 2f;
        float folderCenterY = dragLayer.getHeight() / 2f;
        // Worked example: an icon of 100×100 centred at (300,500), a folder of 800×1000 and a
        // layer of 1080×1920 give a start scale of 0.125 and 0.1, a start translation of
        // (-240,-460), a preview scale of 8 and 10, and a preview translation of (240,460). Scales
        // are floored at 0.1.
        mStartScaleX = Math.max(0.1f, (float) iconRect.width() / width);
        mStartScaleY = Math.max(0.1f, (float) iconRect.height() / height);
        mStartTranslationX = iconRect.exactCenterX() - folderCenterX;
        mStartTranslationY = iconRect.exactCenterY() - folderCenterY;
        mPreviewScaleX = (float) width / Math.max(1, iconRect.width());
        mPreviewScaleY = (float) height / Math.max(1, iconRect.height());
        mPreviewTranslationX = -mStartTranslationX;
        mPreviewTranslationY = -mStartTranslationY;
    }

    public void beginExternalDrag() {
        // The gap goes after the last item, so an incoming item lands at the end unless a reorder
        // moves the gap.
        mEmptyCellRank = mContent.getItemCount();
        mPrevTargetRank = -1;
    }

    @Override
    protected void handleClose(boolean animate) {
        if (!mIsOpen) {
            return;
        }
        // A name being edited is saved before the folder closes.
        if (mIsEditingName) {
            doneEditingName();
        }
        if (mCurrentAnimator != null) {
            // Stops an open animation still running so that it does not race the close.
            mCurrentAnimator.cancel();
        }
        // Animates back only if an open ever set an updater; otherwise it finishes at once.
        if (animate && mOpenUpdater != null) {
            ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
            anim.setDuration(OPEN_DURATION);
            anim.addUpdateListener(mOpenUpdater);
            anim.addListener(new Folder$11(this, 0));
            mCurrentAnimator = new AnimatorSet();
            mCurrentAnimator.play(anim);
            mCurrentAnimator.start();
        } else {
            closeComplete(this);
        }
    }

    public static void closeComplete(Folder folder) {
        // Clearing the animator here means a later onDropCompleted no longer sees a close in
        // progress.
        folder.mCurrentAnimator = null;
        folder.mInfo.opened = false;
        // Undoes the drop-target and drag-listener registrations made in animateOpen.
        folder.mDragController.removeDropTarget(folder);
        folder.mDragController.removeDragListener(folder.mAccessibleDragListener);
        // Pending reorder and exit alarms are cancelled so that neither fires on a closed folder.
        folder.mReorderAlarm.cancelAlarm();
        folder.mOnExitAlarm.cancelAlarm();
        if (folder.mInEditMode) {
            folder.exitEditMode();
        }
        if (folder.getParent() != null) {
            ((DragLayer) folder.getParent()).removeView(folder);
        }
        if (folder.mPreviewView != null) {
            folder.mPreviewView.removeFromParent();
        }
        // Resets the transform left by the animation, so the next open measures and animates a
        // plain view.
        folder.setScaleX(1f);
        folder.setScaleY(1f);
        folder.setTranslationX(0f);
        folder.setTranslationY(0f);
        folder.setAlpha(1f);
        folder.mFolderIcon.setVisibility(VISIBLE);
        // The icon comes back and its preview is redrawn to show any items that were added,
        // removed or reordered.
        folder.mFolderIcon.updatePreview();
        // Exactly one of the two runs: a deferred drop takes the place of the single-item
        // replacement.
        if (folder.mDeferredAction != null) {
            folder.mDeferredAction.run();
        } else {
            folder.replaceFolderWithFinalItem();
        }
    }

    /** A folder of one item gives way to that item once it is closed. */
    private void replaceFolderWithFinalItem() {
        // Also covers an empty folder; it is skipped while a drag is still under way, and the work
        // is posted to the icon rather than run now.
        if (mInfo.contents.size() <= 1 && !mDragController.isDragging()) {
            mFolderIcon.post(new Folder$3(this, 1));
        }
    }

    @Override
    protected boolean isOfType(int type) {
        // A bit test, so any type mask that includes TYPE_FOLDER matches.
        return (type & TYPE_FOLDER) != 0;
    }

    // ------------------------------------------------------------ name editing

    @Override
    public void onClick(View v) {
        if (v == mNameLabel) {
            post(new Folder$3(this, 0));
        } else if (v == mFirstButton) {
            // The folder is handed over through a static field before the activity starts, so only
            // one folder can be the target at a time.
            Intent intent = new Intent(getContext(), AppsSelectActivity.class);
            AppsSelectActivity.sFolder = this;
            mLauncher.startActivity(intent);
        } else if (v == mSecondButton) {
            enterEditMode();
        } else if (v == mDoneButton) {
            exitEditMode();
        }
    }

    public static void startEditingName(Folder folder) {
        folder.mIsEditingName = true;
        // Refills the editor from the current title, discarding any earlier text.
        folder.mFolderName.setText(folder.mInfo.title);
        folder.mNameLabel.animate().alpha(0f).setDuration(150L).setListener(new Folder$26(folder, 0)).start();
        folder.mFolderName.requestFocus();
        // Selects all the text so that the first keystroke replaces the whole name.
        Selection.selectAll(folder.mFolderName.getText());
        folder.mFolderName.showKeyboard();
    }

    public void doneEditingName() {
        // The guard makes repeated calls from back, IME Done, a drag or a close harmless.
        if (!mIsEditingName) {
            return;
        }
        mIsEditingName = false;
        String name = mFolderName.getText().toString();
        // The title is updated in the model, then the database, then the label, so all three
        // agree.
        mInfo.setTitle(name);
        mLauncher.getModelWriter().updateItemInDatabase(mInfo);
        mNameLabel.setText(name);
        mFolderName.clearFocus();
        // Collapses the selection to the start so that the next edit does not begin with
        // everything selected.
        Selection.setSelection(mFolderName.getText(), 0, 0);
        mFolderName.animate().alpha(0f).setDuration(150L).setListener(new Folder$11(this, 1)).start();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME Done is consumed; other actions fall through to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            doneEditingName();
            return true;
        }
        return false;
    }

    public boolean isEditingName() {
        return mIsEditingName;
    }

    // ------------------------------------------------------------ edit mode and colour

    private void enterEditMode() {
        mInEditMode = true;
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
        anim.setDuration(150L);
        anim.addUpdateListener(new Folder$22(this, 0));
        anim.addListener(new Folder$23(this, true));
        anim.start();
    }

    private void exitEditMode() {
        // The flag is cleared at once; the done button then shrinks and fades out over 150 ms.
        mInEditMode = false;
        mDoneButton.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(150L)
                .setListener(new Folder$25(this, 0)).start();
    }

    public static void applyBackgroundColor(Folder folder, int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        // The radius of 24 dp is turned into pixels, e.g. 72 px at a density of 3; a new drawable
        // is made on each call.
        bg.setCornerRadius(24 * folder.getResources().getDisplayMetrics().density);
        folder.setBackground(bg);
    }

    public static void refreshBackground(Folder folder) {
        folder.invalidate();
        // Also redraws the icon's preview so that it picks up the new colour.
        folder.mFolderIcon.updatePreview();
    }

    // ------------------------------------------------------------ items

    public ArrayList<View> getItemsInReadingOrder() {
        return mContent.getItemsInReadingOrder();
    }

    @Override
    public boolean onLongClick(View v) {
        if (!mLauncher.isDraggingEnabled()) {
            // Returns true even when dragging is off, so the long press is consumed and nothing
            // else happens.
            return true;
        }
        return startDrag(v, new DragOptions());
    }

    public boolean startDrag(View v, DragOptions options) {
        Object tag = v.getTag();
        // Only shortcut items can be dragged; any other tag returns false and no drag starts.
        if (!(tag instanceof ShortcutInfo)) {
            return false;
        }
        if (mIsEditingName) {
            doneEditingName();
        }
        mCurrentDragInfo = (ShortcutInfo) tag;
        mCurrentDragView = v;
        // The dragged item's own rank becomes the gap that reorders move around.
        mEmptyCellRank = mCurrentDragInfo.rank;
        mPrevTargetRank = -1;
        mLauncher.getWorkspace().beginDragShared(v, this, options);
        // The original view stays hidden until onDrop or onDropCompleted shows it again or removes
        // the item.
        v.setVisibility(INVISIBLE);
        return true;
    }

    @Override
    public void onAdd(ShortcutInfo item) {
        // Nothing happens if a view already exists for the item.
        if (mContent.getViewForInfo(item) == null) {
            ArrayList<View> views = mContent.getItemsInReadingOrder();
            // The rank is clamped into [0, size]: rank 7 with 3 views inserts at index 3, and rank
            // -1 inserts at 0.
            views.add(Math.min(Math.max(0, item.rank), views.size()), createItemView(item));
            mContent.arrangeChildren(views);
            updateItemLocationsInDatabase();
        }
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        View v = mContent.getViewForInfo(item);
        if (v != null) {
            mContent.removeItem(v);
            mContent.arrangeChildren(mContent.getItemsInReadingOrder());
            updateItemLocationsInDatabase();
        }
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        mNameLabel.setText(title);
    }

    @Override
    public void onItemsChanged(boolean animate) {
    }

    /** Writes each item's rank and cell into the database after the order changed. */
    private void updateItemLocationsInDatabase() {
        for (View v : mContent.getItemsInReadingOrder()) {
            ItemInfo info = (ItemInfo) v.getTag();
            // Every item is written to screen 0 at whatever cellX and cellY its tag holds after
            // the rearrangement.
            mLauncher.getModelWriter().moveItemInDatabase(info, mInfo.id, 0, info.cellX, info.cellY);
        }
    }

    // ------------------------------------------------------------ drop target

    @Override
    public boolean isDropEnabled() {
        return mIsOpen;
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(this, outRect);
    }

    @Override
    public void prepareAccessibilityDrop() {
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        ItemInfo info = d.dragInfo;
        // Shortcuts and apps are accepted; apps are turned into shortcuts in onDrop.
        return info instanceof ShortcutInfo || info instanceof AppInfo;
    }

    @Override
    public void onDragEnter(DragObject d) {
        mPrevTargetRank = -1;
        // A drag that comes back in cancels the pending close.
        mOnExitAlarm.cancelAlarm();
    }

    @Override
    public void onDragOver(DragObject d) {
        int[] point = {d.x, d.y};
        // Maps the drag point from drag-layer coordinates into the content's own coordinates
        // before looking up the rank.
        mLauncher.getDragLayer().mapCoordInSelfToDescendant(mContent, point);
        mTargetRank = mContent.findNearestArea(point[0], point[1]);
        // The alarm restarts only when the rank changes, so it fires REORDER_DELAY ms after the
        // drag settles on a rank; moving within the same rank does not restart it.
        if (mTargetRank != mPrevTargetRank) {
            mReorderAlarm.cancelAlarm();
            mReorderAlarm.setAlarm(REORDER_DELAY);
            mPrevTargetRank = mTargetRank;
        }
    }

    @Override
    public void onDragExit(DragObject d) {
        // An exit caused by the drop itself does not start the close timer.
        if (!d.dragComplete) {
            mOnExitAlarm.setAlarm(ON_EXIT_CLOSE_DELAY);
        }
        mReorderAlarm.cancelAlarm();
    }

    /** The drag left the folder: it closes so the item can be dropped on the page. */
    public void completeDragExit() {
        if (mIsOpen) {
            close(true);
        }
        mCurrentDragView = null;
    }

    @Override
    public void onDrop(DragObject d) {
        // A reorder still waiting in the alarm is applied now, so the item lands where it was
        // shown.
        if (mReorderAlarm.alarmPending()) {
            mReorderAlarm.cancelAlarm();
            mContent.realTimeReorder(mEmptyCellRank, mTargetRank);
            mEmptyCellRank = mTargetRank;
        }
        if (d.dragSource == this && mCurrentDragView != null) {
            mCurrentDragView.setVisibility(VISIBLE);
        } else {
            ShortcutInfo item = d.dragInfo instanceof AppInfo ? ((AppInfo) d.dragInfo).makeShortcut()
                    : (ShortcutInfo) d.dragInfo;
            // The rank is clamped to the item count: a gap of 9 with 5 items gives rank 5.
            item.rank = Math.min(mEmptyCellRank, mInfo.contents.size());
            // Writes a placeholder cell (0,0) here; updateItemLocationsInDatabase below rewrites
            // the real locations.
            mLauncher.getModelWriter().addOrMoveItemInDatabase(item, mInfo.id, 0, 0, 0);
            mInfo.add(item, false);
        }
        updateItemLocationsInDatabase();
        mFolderIcon.updatePreview();
    }

    // ------------------------------------------------------------ drag source

    @Override
    public void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success) {
        if (!mIsOpen && mCurrentAnimator != null && mCurrentAnimator.isRunning()) {
            // The folder is still closing: the drop is finished once it has closed.
            mDeferredAction = new Folder$14(this, target, d, isFlingToDelete, success, 0);
            return;
        }
        if (success) {
            // A successful drop elsewhere removes the item from this folder; if the folder is
            // already closed, the icon gets the same posted task as replaceFolderWithFinalItem.
            if (target != this && mCurrentDragInfo != null) {
                ShortcutInfo item = mCurrentDragInfo;
                mCurrentDragInfo = null;
                mInfo.remove(item, false);
                if (!mIsOpen) {
                    mFolderIcon.post(new Folder$3(this, 1));
                }
            }
        } else if (mCurrentDragView != null) {
            mCurrentDragView.setVisibility(VISIBLE);
        }
        // Cleared in every case, so the next drag starts fresh.
        mCurrentDragInfo = null;
        mCurrentDragView = null;
        mFolderIcon.updatePreview();
        if (target != this) {
            mFolderIcon.post(new Folder$17(this, 0));
        }
    }

    @Override
    public float getIntrinsicIconScaleFactor() {
        // Dragged icons are not rescaled.
        return 1f;
    }

    @Override
    public void fillInLogContainerData(View v, ItemInfo info, LauncherLogProto.Target target,
            LauncherLogProto.Target targetParent) {
    }

    @Override
    public boolean supportsAppInfoDropTarget() {
        // Offers the delete and to-desktop drop targets, but not the app-info one.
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

    public static PreviewImageView getPreviewView(Folder folder) {
        // These static accessors let helper classes read private views and animation values.
        return folder.mPreviewView;
    }

    public static View getFirstButton(Folder folder) {
        return folder.mFirstButton;
    }

    public static View getSecondButton(Folder folder) {
        return folder.mSecondButton;
    }

    public static View getDoneButton(Folder folder) {
        return folder.mDoneButton;
    }

    public static View getFooter(Folder folder) {
        return folder.mFooter;
    }

    public static View getNameLabel(Folder folder) {
        return folder.mNameLabel;
    }

    public static FolderOptionsPanel getOptionsPanel(Folder folder) {
        return folder.mOptionsPanel;
    }

    public static TimeInterpolator getOpenInterpolator(Folder folder) {
        return folder.mOpenInterpolator;
    }

    public static TimeInterpolator getExpandInterpolator(Folder folder) {
        return folder.mExpandInterpolator;
    }

    public static float getStartScaleX(Folder folder) {
        return folder.mStartScaleX;
    }

    public static float getStartScaleY(Folder folder) {
        return folder.mStartScaleY;
    }

    public static float getStartTranslationX(Folder folder) {
        return folder.mStartTranslationX;
    }

    public static float getStartTranslationY(Folder folder) {
        return folder.mStartTranslationY;
    }

    public static float getPreviewScaleX(Folder folder) {
        return folder.mPreviewScaleX;
    }

    public static float getPreviewScaleY(Folder folder) {
        return folder.mPreviewScaleY;
    }

    public static float getPreviewTranslationX(Folder folder) {
        return folder.mPreviewTranslationX;
    }

    public static float getPreviewTranslationY(Folder folder) {
        return folder.mPreviewTranslationY;
    }
}
