/*
 * Rotates pages from the raw scroll position, not from PagedView's progress, and fades CellLayout
 * backgrounds along with the rotation. On each call with a new offset, pages overlapping the
 * viewport get a Y rotation proportional to their distance from the scroll. Once the scroll lands
 * exactly on a page boundary, every rotation is reset and backgrounds are animated or cleared.
 * mScreenScoll keeps the last offset between calls.
 */
package launcher.d3d.droid13.launcher.effect;

import android.view.View;

import launcher.d3d.droid13.launcher.CellLayout;
import launcher.d3d.droid13.launcher.PagedView;

public final class TouchWizEffect implements IEffect {
    /**
     * Static, so shared by every instance; each call recomputes it as 8/9 of the viewport width.
     */
    private static float allDegree = 480;

    private int mScreenScoll = 0;

    @Override
    public final void screenScrolled(PagedView layout, int scrolled) {
        int scrollerWidth = layout.getViewportWidth();
        // A zero width would make the integer modulo below throw, and would make allDegree zero.
        if (scrollerWidth == 0) {
            return;
        }

        // Repeated offsets do nothing. Because the field starts at 0, a first call with offset 0
        // also returns here.
        if (mScreenScoll == scrolled) {
            return;
        }

        mScreenScoll = scrolled;

        allDegree = (float) (scrollerWidth * 8 / 9.0);

        int scoll = layout.getScrollX();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Page i spans [i*w, (i+1)*w]. The inclusive test against the viewport [scroll,
            // scroll+w] selects three pages when the scroll sits exactly on a boundary.
            int showScreenPos = i * scrollerWidth;
            if (showScreenPos <= scoll + scrollerWidth && showScreenPos + scrollerWidth >= scoll) {
                View localView = layout.getChildAt(i);
                // curPos is -11.25 times the page's offset in page widths. With width 900
                // (allDegree 800), scroll 450 on page 0 gives -5.625, so the rotation is 5.625.
                // Inside the overlap test, |curPos| is at most 11.25.
                float curPos = -((scoll - showScreenPos) / allDegree) * 10.0F;

                if (curPos <= 90.0F && curPos >= -90.0F) {
                    localView.setRotationY(-curPos);
                    try {
                        // Background alpha is sqrt(|curPos|/10), with 1 subtracted inside the root
                        // once past 10, and never below 0.3. So 5.625 gives 0.75 and 11.25 gives
                        // about 0.35. A child that isn't a CellLayout fails the cast; the empty
                        // catch skips it after its rotation is set.
                        if (Math.abs(curPos) / 10 > 1) {
                            ((CellLayout) localView).setBackgroundAlpha((float) Math.max(
                                    Math.sqrt(Math.abs(curPos) / 10 - 1), 0.3F));
                        } else {
                            ((CellLayout) localView).setBackgroundAlpha((float) Math.max(
                                    Math.sqrt(Math.abs(curPos) / 10), 0.3F));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        // flag is true when the offset is within half a page of the start with current page 0 or
        // 1, or within half a page of the end with current page last or second-to-last. In that
        // case every background is cleared; otherwise the current page and its two neighbours
        // animate their backgrounds.
        if (scoll % scrollerWidth == 0) {
            final boolean flag = scrolled - scrollerWidth / 2.0 <= 0.0
                    && (layout.getCurrentPage() == 0 || layout.getCurrentPage() == 1)
                    || scrolled - (layout.getChildCount() * scrollerWidth - scrollerWidth / 2.0) >= 0
                    && (layout.getCurrentPage() == (layout.getChildCount() - 1)
                    || layout.getCurrentPage() == (layout.getChildCount() - 2));

            // Every child is laid flat again once the scroll settles on a boundary.
            for (int i = 0; i < layout.getChildCount(); i++) {
                View localView = layout.getChildAt(i);
                localView.setRotationY((float) 0.0);
                try {
                    if (!flag
                            && (i == layout.getCurrentPage()
                            || i == layout.getCurrentPage() - 1 || i == layout
                            .getCurrentPage() + 1)) {
                        ((CellLayout) localView).setBackgroundAlphaWithAnim();
                    } else {
                        ((CellLayout) localView).setBackgroundAlpha(0.0f);
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
