package app.store;

import android.content.res.Resources;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.ThemeDownloadActivity;

public final class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {
    public final ThemeDownloadActivity activity;
    public final ViewPager pager;

    public PreDrawSizeListener(ThemeDownloadActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public boolean onPreDraw() {
        // Works from the pager's measured height, reduced by 12dp on each side. It fits a 1.77
        // ratio by shrinking whichever value is too large.
        int horizontalInset = (int) (12 * Resources.getSystem().getDisplayMetrics().density);
        int availableHeight = pager.getMeasuredHeight() - (horizontalInset * 2);
        int availableWidth = pager.getMeasuredHeight();
        // Example: measured 1000px at density 2 gives 952px; 952*1.77 > 1000, so the results
        // become 564 and 1000.
        float adjustedHeight = availableHeight * 1.77f;
        if (adjustedHeight > availableWidth) {
            availableHeight = (int) (availableWidth / 1.77f);
        } else {
            availableWidth = (int) adjustedHeight;
        }
        activity.pagerHeight = availableHeight;
        activity.availableHeight = availableWidth;
        // Runs once. Returning false skips this frame so the stored sizes apply before drawing.
        pager.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
