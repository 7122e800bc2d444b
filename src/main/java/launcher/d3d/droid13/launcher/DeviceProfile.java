/*
 * Turns the dp sizes of an InvariantDeviceProfile into pixels for one display size and
 * orientation. The constructor fixes icon, dock and margin sizes, then derives cell sizes from the
 * area left after workspace padding. updateInsets narrows that area by the system bars and
 * recomputes the cells, so cell sizes are only final once it has been called. The padding, and so
 * the cells, depend on whether the dock runs down the side. updateIsSeascape tracks which way a
 * side dock faces.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

/** The sizes of the home screen in pixels for one orientation: cells, icons, dock, margins. */
public class DeviceProfile {
    public final InvariantDeviceProfile inv;
    public final boolean isLandscape;
    public final boolean isTablet;
    public final int widthPx;
    public final int heightPx;
    public final int edgeMarginPx;
    public final int iconSizePx;
    public final int iconTextSizePx;
    public final int iconDrawablePaddingPx;
    public final int hotseatBarSizePx;
    public final int hotseatBarTopPaddingPx;
    public final int hotseatBarBottomPaddingPx;
    public final int pageIndicatorHeightPx;
    public final int dropTargetBarSizePx;
    public final int overviewPanelHeightPx;
    public int allAppsIconSizePx;
    public int allAppsIconTextSizePx;
    public int allAppsNumCols;
    public int allAppsRecycleViewPaddingLeftRight;
    public int allAppsRecycleViewPaddingLeftRightWithSection;
    public int cellWidthPx;
    public int cellHeightPx;
    public int hotseatCellHeightPx;
    /** The scale of the drawer's icons (ui_drawer_icon_scale), set by AllAppsContainerView. */
    public float iconSizeScale = 1f;
    public int availableWidthPx;
    public int availableHeightPx;
    private boolean mIsSeascape;
    private final Rect mInsets = new Rect();

    /**
     * widthPx and heightPx are the full display size in pixels for this orientation.
     */
    public DeviceProfile(Context context, InvariantDeviceProfile inv, int widthPx, int heightPx, boolean isLandscape) {
        this.inv = inv;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.isLandscape = isLandscape;
        Resources res = context.getResources();
        // A smallest width of 600 dp or more counts as a tablet, which keeps the dock at the
        // bottom in landscape.
        isTablet = res.getConfiguration().smallestScreenWidthDp >= 600;
        DisplayMetrics dm = res.getDisplayMetrics();
        float density = dm.density;
        edgeMarginPx = (int) (8 * density);
        iconSizePx = (int) (inv.iconSize * density);
        // Text uses scaledDensity, so it follows the user's font scale as well as density.
        iconTextSizePx = (int) (inv.iconTextSize * dm.scaledDensity);
        iconDrawablePaddingPx = (int) (4 * density);
        hotseatBarTopPaddingPx = (int) (4 * density);
        hotseatBarBottomPaddingPx = (int) (8 * density);
        // Example at density 2 with a 48 dp icon: 96 + 8 + 16 + 16 = 136 px.
        hotseatBarSizePx = iconSizePx + hotseatBarTopPaddingPx + hotseatBarBottomPaddingPx + (int) (8 * density);
        pageIndicatorHeightPx = (int) (24 * density);
        dropTargetBarSizePx = (int) (48 * density);
        overviewPanelHeightPx = (int) (72 * density);
        allAppsIconSizePx = iconSizePx;
        allAppsIconTextSizePx = iconTextSizePx;
        allAppsNumCols = inv.verticalDrawerColumns;
        allAppsRecycleViewPaddingLeftRight = (int) (12 * density);
        allAppsRecycleViewPaddingLeftRightWithSection = (int) (36 * density);
        // Until updateInsets runs, the whole display counts as available.
        availableWidthPx = widthPx;
        availableHeightPx = heightPx;
        updateCellSize();
    }

    private void updateCellSize() {
        Rect padding = getWorkspacePadding();
        int usableWidth = availableWidthPx - padding.left - padding.right;
        int usableHeight = availableHeightPx - padding.top - padding.bottom;
        // Integer division drops the remainder. At density 2, width 1080, 5 columns: (1080 - 16 -
        // 16) / 5 = 209. Math.max keeps a cell at least 1 px when padding eats all the space.
        cellWidthPx = Math.max(1, usableWidth / inv.numColumns);
        cellHeightPx = Math.max(1, usableHeight / inv.numRows);
        // The dock's cell height is the icon plus its padding, independent of the row count.
        hotseatCellHeightPx = iconSizePx + iconDrawablePaddingPx;
    }

    /** Sets the window insets (status and navigation bars) that the layout keeps free. */
    public void updateInsets(Rect insets) {
        mInsets.set(insets);
        // Derived from the full size rather than the previous available size, so repeated calls do
        // not shrink it further.
        availableWidthPx = widthPx - insets.left - insets.right;
        availableHeightPx = heightPx - insets.top - insets.bottom;
        updateCellSize();
    }

    public Rect getInsets() {
        return mInsets;
    }

    /** The padding of the workspace pages: room for the page dots and the dock below them. */
    public Rect getWorkspacePadding() {
        // A new Rect each call, so callers may change it freely.
        Rect padding = new Rect();
        if (isVerticalBarLayout()) {
            // In side-dock layout the dock's room is taken on the right and the page dots get no
            // bottom room.
            padding.set(edgeMarginPx, edgeMarginPx, hotseatBarSizePx, edgeMarginPx);
        } else {
            padding.set(edgeMarginPx, edgeMarginPx, edgeMarginPx, hotseatBarSizePx + pageIndicatorHeightPx);
        }
        return padding;
    }

    public Point getCellSize() {
        return new Point(cellWidthPx, cellHeightPx);
    }

    /** The dock runs down the side only in landscape on a phone. */
    public boolean isVerticalBarLayout() {
        return isLandscape && !isTablet;
    }

    public boolean isSeascape() {
        return mIsSeascape;
    }

    /** Reads the rotation; returns true when the side of the dock changed. */
    public boolean updateIsSeascape(WindowManager wm) {
        if (isVerticalBarLayout()) {
            // Rotation 270 counts as seascape; outside side-dock layout the flag is left as it is
            // and false is returned.
            boolean isSeascape = wm.getDefaultDisplay().getRotation() == Surface.ROTATION_270;
            if (mIsSeascape != isSeascape) {
                mIsSeascape = isSeascape;
                return true;
            }
        }
        return false;
    }
}
