/*
 * A WebView that keeps its content pinned at the origin. Overscroll requests are refused and every
 * scrollTo becomes a scroll to (0, 0), so scrolling the view cannot move the hosted page.
 */
package launcher.droid13.H5game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class H5GameWebView extends WebView {
    public H5GameWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public H5GameWebView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Returning without calling super means overscroll never changes this view's scroll
        // position.
        return false;
    }

    // The page itself must not be scrolled
    @Override
    public final void scrollTo(int x, int y) {
        // The requested x and y are ignored, so programmatic scrolls and WebView's own scroll
        // requests both end at (0, 0).
        super.scrollTo(0, 0);
    }

    @Override
    public final void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (getHeight() > 0) {
            getHeight();
        }
        if (getHeight() > 0) {
            getHeight();
        }
    }
}
