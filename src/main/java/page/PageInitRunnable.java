package page;

import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.select.view.PageLayout;

/**
 * Runs once the picker's pages are laid out: gives every page its cell size and shows the current
 * page, which fills it and marks its section in the A-Z strip.
 */
public final class PageInitRunnable implements Runnable {
    public final SelectAppsActivity activity;
    public final int pageCount;
    public final int cellWidth;
    public final int cellHeight;

    public PageInitRunnable(SelectAppsActivity activity, int pageCount, int cellWidth, int cellHeight) {
        this.activity = activity;
        this.pageCount = pageCount;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        for (int i = 0; i < Math.min(pageCount, activity.pagedView.getChildCount()); i++) {
            PageLayout page = (PageLayout) activity.pagedView.getChildAt(i);
            if (cellWidth > 0) {
                page.cellWidth = cellWidth;
            }
            if (cellHeight > 0) {
                page.cellHeight = cellHeight;
            }
        }
        activity.pagedView.snapToPage(activity.pagedView.currentPage, 0, false);
        activity.scrubber.onPositionShown(activity.pagedView.currentPage * activity.getColumns() * activity.getRows());
    }
}
