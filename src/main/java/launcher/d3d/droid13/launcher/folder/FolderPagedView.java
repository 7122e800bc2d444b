package launcher.d3d.droid13.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.CellLayout;
import launcher.d3d.droid13.launcher.InvariantDeviceProfile;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.PagedView;
import launcher.d3d.droid13.launcher.ShortcutInfo;

/**
 * The pages of an open folder: each page is a grid of the profile's folder columns x rows, and an
 * item's rank is its place in reading order over all pages (rank 0 top-left of the first page).
 */
public class FolderPagedView extends PagedView {
    private Folder mFolder;
    private final int mColumns;
    private final int mRows;
    private final ArrayList<View> mItems = new ArrayList<>();

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InvariantDeviceProfile idp = LauncherAppState.getIDP(context);
        mColumns = idp.numFolderColumns;
        mRows = idp.numFolderRows;
    }

    public void setFolder(Folder folder) {
        mFolder = folder;
    }

    public int itemsPerPage() {
        return mColumns * mRows;
    }

    /** Lays the views out by their order in the list, one rank each, and sets their ranks. */
    public void arrangeChildren(ArrayList<View> list) {
        mItems.clear();
        mItems.addAll(list);
        int pages = Math.max(1, (list.size() + itemsPerPage() - 1) / itemsPerPage());
        while (getChildCount() > pages) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < pages) {
            CellLayout page = new CellLayout(getContext());
            page.setGridSize(mColumns, mRows);
            page.setInvertIfRtl();
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            ((CellLayout) getPageAt(i)).removeAllViews();
        }
        for (int rank = 0; rank < list.size(); rank++) {
            placeAtRank(list.get(rank), rank);
        }
        if (mCurrentPage >= getChildCount()) {
            setCurrentPage(getChildCount() - 1);
        }
    }

    private void placeAtRank(View v, int rank) {
        ShortcutInfo info = (ShortcutInfo) v.getTag();
        int pos = rank % itemsPerPage();
        info.rank = rank;
        info.cellX = pos % mColumns;
        info.cellY = pos / mColumns;
        CellLayout page = (CellLayout) getPageAt(rank / itemsPerPage());
        detach(v);
        page.addViewToCellLayout(v, -1, (int) info.id, new CellLayout.LayoutParams(info.cellX, info.cellY, 1, 1), true);
    }

    /**
     * Moves the items between the empty rank and the target rank by one place, so that the empty
     * cell ends up at the target rank.
     */
    public void realTimeReorder(int empty, int target) {
        if (empty == target || empty < 0 || target < 0 || empty >= mItems.size() || target >= mItems.size()) {
            return;
        }
        View moving = mItems.remove(empty);
        mItems.add(target, moving);
        for (int rank = Math.min(empty, target); rank <= Math.max(empty, target); rank++) {
            placeAtRank(mItems.get(rank), rank);
        }
    }

    /** The rank nearest to a point given in this view's coordinates, within the items and one more. */
    public int findNearestArea(int x, int y) {
        int page = getNextPage();
        CellLayout layout = (CellLayout) getPageAt(page);
        if (layout == null || layout.getWidth() == 0) {
            return 0;
        }
        int cellW = Math.max(1, layout.getWidth() / mColumns);
        int cellH = Math.max(1, layout.getHeight() / mRows);
        int cellX = Math.max(0, Math.min(mColumns - 1, (x - layout.getLeft() + getScrollX()) / cellW));
        int cellY = Math.max(0, Math.min(mRows - 1, (y - layout.getTop()) / cellH));
        int rank = page * itemsPerPage() + cellY * mColumns + cellX;
        return Math.min(rank, mItems.size() - 1);
    }

    /** The item views in rank order. */
    public ArrayList<View> getItemsInReadingOrder() {
        return new ArrayList<>(mItems);
    }

    public View getViewForInfo(ShortcutInfo info) {
        for (View v : mItems) {
            if (v.getTag() == info) {
                return v;
            }
        }
        return null;
    }

    public void removeItem(View v) {
        mItems.remove(v);
        detach(v);
    }

    private static void detach(View v) {
        if (v.getParent() != null && v.getParent().getParent() instanceof CellLayout) {
            ((CellLayout) v.getParent().getParent()).removeView(v);
        }
    }

    public int getItemCount() {
        return mItems.size();
    }
}
