/*
 * Adds up the list's vertical scroll deltas into an offset and maps it linearly onto the header's
 * elevation, capped at the maximum.
 */
package launcher.d3d.droid13.launcher.allapps.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lifts the search header over the list once the list is scrolled, by up to 4dp over the first
 * 8dp of scrolling.
 */
public class HeaderElevationController extends RecyclerView.OnScrollListener {
    private final View mHeader;
    private final float mMaxElevation;
    private final float mScrollToElevation;
    /**
     * Estimated from the summed dy values, not read from the list, so it is only right if every
     * scroll passes through onScrolled.
     */
    private int mCurrentY;

    public HeaderElevationController(View header) {
        mHeader = header;
        float density = header.getResources().getDisplayMetrics().density;
        mMaxElevation = 4 * density;
        mScrollToElevation = 8 * density;
    }

    public void reset() {
        mCurrentY = 0;
        // Drops the elevation back to 0 along with the offset.
        onScroll(mCurrentY);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Clamped at 0 so that scrolling up past the top cannot build up a negative offset.
        mCurrentY = Math.max(0, mCurrentY + dy);
        onScroll(mCurrentY);
    }

    private void onScroll(int scrollY) {
        // At density 2 the maximum is 8px, reached after 16px of scroll; an offset of 4px gives
        // 4/16 × 8 = 2px.
        float elevation = Math.min(scrollY, mScrollToElevation) / mScrollToElevation * mMaxElevation;
        // Skips setElevation when the value is already current.
        if (Float.compare(mHeader.getElevation(), elevation) != 0) {
            mHeader.setElevation(elevation);
        }
    }
}
