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
        // Works from the pager's measured width, reduced by 12dp on each side, and its height. It
        // fits a 1.77 ratio by shrinking whichever value is too large.
        int horizontalInset = (int) (12 * Resources.getSystem().getDisplayMetrics().density);
        int availableWidth = pager.getMeasuredWidth() - (horizontalInset * 2);
        int availableHeight = pager.getMeasuredHeight();
        // Example: 1032 x 1000 px gives 1032 * 1.77 > 1000, so the results become 564 and 1000.
        float adjustedHeight = availableWidth * 1.77f;
        if (adjustedHeight > availableHeight) {
            availableWidth = (int) (availableHeight / 1.77f);
        } else {
            availableHeight = (int) adjustedHeight;
        }
        activity.previewWidth = availableWidth;
        activity.previewHeight = availableHeight;
        // Runs once. Returning false skips this frame so the stored sizes apply before drawing.
        pager.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
