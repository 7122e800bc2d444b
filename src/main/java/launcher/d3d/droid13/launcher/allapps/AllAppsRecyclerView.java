/*
 * The drawer's scrolling list. It holds the AlphabeticalAppsList that the adapter also reads, so
 * section jumps and scroll offsets use the same item positions and row indices. setNumAppsPerRow
 * and preMeasureViews should run before scrolling, because getCurrentScrollY relies on the
 * measured row height. The fast scroll bar is found lazily in the parent and redrawn on every
 * scroll. Touch events are fed to the spring handler before normal handling.
 */
package launcher.d3d.droid13.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.BaseRecyclerViewFastScrollBar;
import launcher.d3d.droid13.launcher.DeviceProfile;
import launcher.d3d.droid13.launcher.ExtendedEditText;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.anim.SpringAnimationHandler;

/**
 * The vertical list of the drawer, with a fast scroll bar on its side. It can jump to the first
 * app of a section letter.
 */
public class AllAppsRecyclerView extends RecyclerView {
    private AlphabeticalAppsList mApps;
    private int mNumAppsPerRow = 1;
    private int mRowHeight;
    private boolean mShowScrollBar;
    private SpringAnimationHandler mSpringAnimationHandler;
    private ExtendedEditText mInputView;
    private BaseRecyclerViewFastScrollBar mScrollbar;

    public AllAppsRecyclerView(Context context) {
        this(context, null);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setApps(AlphabeticalAppsList apps) {
        mApps = apps;
    }

    public AlphabeticalAppsList getApps() {
        return mApps;
    }

    public void setSpringAnimationHandler(SpringAnimationHandler springAnimationHandler) {
        mSpringAnimationHandler = springAnimationHandler;
    }

    public void setInputView(ExtendedEditText inputView) {
        mInputView = inputView;
    }

    public void setNumAppsPerRow(DeviceProfile grid, int numAppsPerRow) {
        mNumAppsPerRow = Math.max(1, numAppsPerRow);
        RecyclerView.RecycledViewPool pool = getRecycledViewPool();
        // This estimates how many icon rows fit on screen, so the pool can keep a screenful of
        // icons. For example, 2000 px of height with 150 px icons gives ceil(13.3) = 14 rows, and
        // 14 × 4 apps gives 56 recycled icon views.
        int approxRows = (int) Math.ceil(grid.availableHeightPx / (float) Math.max(1, grid.allAppsIconSizePx));
        pool.setMaxRecycledViews(AllAppsGridAdapter.VIEW_TYPE_ICON, approxRows * mNumAppsPerRow);
    }

    /** Measures one icon row ahead, for the scroll position. */
    public void preMeasureViews(AllAppsGridAdapter adapter) {
        View icon = adapter.onCreateViewHolder(this, AllAppsGridAdapter.VIEW_TYPE_ICON).itemView;
        // The width limit is the display width split evenly per column. With 1080 px and 4 per
        // row, each icon is measured at most 270 px wide, and its height is left unbounded.
        int widthSpec = MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels / mNumAppsPerRow,
                MeasureSpec.AT_MOST);
        icon.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mRowHeight = icon.getMeasuredHeight();
    }

    public void scrollToTop() {
        // No jump happens while the user drags the scroll bar thumb, so a search update cannot
        // pull the list out from under the finger.
        if (getScrollBar() != null && getScrollBar().isDraggingThumb()) {
            return;
        }
        scrollToPosition(0);
    }

    /** Jumps so that the first app of the section is at the top. */
    public void scrollToPositionAtSectionName(String sectionName) {
        if (mApps == null) {
            return;
        }
        ArrayList<AlphabeticalAppsList.FastScrollSectionInfo> sections = mApps.getFastScrollerSections();
        for (AlphabeticalAppsList.FastScrollSectionInfo info : sections) {
            if (info.sectionName.equals(sectionName) && info.fastScrollToItem != null) {
                int position = info.fastScrollToItem.position;
                // When the item just before the section's first app is its header, the jump lands
                // on the header, so the section letter shows at the top.
                if (position > 0 && mApps.getAdapterItems().get(position - 1).viewType
                        == AllAppsGridAdapter.VIEW_TYPE_SECTION_BREAK) {
                    position--;
                }
                ((GridLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
                return;
            }
        }
    }

    /** How far the list is scrolled from its top, in px. */
    public int getCurrentScrollY() {
        if (getChildCount() == 0 || mApps == null) {
            return 0;
        }
        View child = getChildAt(0);
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION) {
            return 0;
        }
        int row = mApps.getAdapterItems().get(position).rowIndex;
        // mRowHeight falls back to the child's own height until preMeasureViews has run.
        int rowHeight = mRowHeight > 0 ? mRowHeight : child.getHeight();
        // For example, row 3 with 200 px rows, 16 px top padding and the first child 50 px above
        // the top (decorated top -50) gives 16 + 600 + 50 = 666.
        return getPaddingTop() + row * rowHeight - getLayoutManager().getDecoratedTop(child);
    }

    /** The scroll bar laid out beside the list. */
    public BaseRecyclerViewFastScrollBar getScrollBar() {
        // The bar is looked up once in the parent, then cached and linked back to this list. It
        // stays null if the list has no View parent or the parent has no such child.
        if (mScrollbar == null && getParent() instanceof View) {
            mScrollbar = ((View) getParent()).findViewById(R.id.all_apps_scroll_bar);
            if (mScrollbar != null) {
                mScrollbar.setRecyclerView(this);
            }
        }
        return mScrollbar;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (getScrollBar() != null) {
            // getScrollBar has already filled mScrollbar when it returns non-null, so the field
            // can be used directly here.
            mScrollbar.invalidate();
        }
    }

    public boolean getShowScrollBar() {
        return mShowScrollBar;
    }

    /** Marks a jump by the ruler or the scroll bar, so scrolling does not light the ruler. */
    public void setShowScrollBar() {
        mShowScrollBar = true;
    }

    public void onFastScrollCompleted() {
        mShowScrollBar = false;
    }

    public void onSearchResultsChanged() {
        scrollToTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mSpringAnimationHandler != null) {
            // The spring handler sees each touch event before RecyclerView handles it, so the
            // spring effect can follow the finger's velocity.
            mSpringAnimationHandler.addMovement(e);
        }
        return super.onTouchEvent(e);
    }
}
