/*
 * Scales pages down by their distance from centre as the pager scrolls. Both modes select pages
 * that overlap the viewport by raw scroll position. They also select the last page when the scroll
 * is negative and the first page when it passes the last page's start. Mode 0 keeps the current
 * page at full size; other modes scale every selected page.
 */
package launcher.d3d.droid13.launcher.effect;

import android.view.View;

import launcher.d3d.droid13.launcher.PagedView;

public final class WaveEffect implements IEffect {

    public final int waveMode;

    public WaveEffect(int mode) {
        waveMode = mode;
    }

    @Override
    public final void screenScrolled(PagedView layout, int offset) {
        switch (waveMode) {
            case 0:
                int fanScrollerWidth = layout.getViewportWidth();
                int fanScroll = layout.getScrollX();
                int fanCurrentPage = layout.getCurrentPage();

                for (int i = 0; i < layout.getChildCount(); i++) {
                    int caseIndex = i * fanScrollerWidth;
                    // The last two clauses pick the page at the opposite end when the scroll runs
                    // past either end.
                    if ((caseIndex <= fanScroll + fanScrollerWidth && caseIndex + fanScrollerWidth >= fanScroll)
                            || (fanScroll < 0 && i == layout.getChildCount() - 1)
                            || (fanScroll > (layout.getChildCount() - 1) * fanScrollerWidth && i == 0)) {

                        View page = layout.getPageAt(i);
                        float scale;

                        if (i != fanCurrentPage) {
                            // scale = 1 - |progress|, so 0.25 gives 0.75. At 1.5 it gives -0.5,
                            // which the abs below turns into 0.5.
                            scale = 1 - Math.abs(layout.getScrollProgress(offset, i, page));
                        } else {
                            scale = 1;
                        }

                        // Taking the absolute value keeps the scale non-negative once |progress|
                        // exceeds 1.
                        page.setScaleX(Math.abs(scale));
                        page.setScaleY(Math.abs(scale));
                    }
                }
                break;
            default:
                int scrollerWidth = layout.getViewportWidth();
                int scroll = layout.getScrollX();

                for (int i = 0; i < layout.getChildCount(); i++) {
                    int caseIndex = i * scrollerWidth;

                    if ((caseIndex <= scroll + scrollerWidth && caseIndex + scrollerWidth >= scroll)
                            || (scroll < 0 && i == layout.getChildCount() - 1)
                            || (scroll > (layout.getChildCount() - 1) * scrollerWidth && i == 0)) {

                        View page = layout.getPageAt(i);
                        // Same formula as mode 0, but the current page is scaled too.
                        float scale = 1 - Math.abs(layout.getScrollProgress(offset, i, page));
                        page.setScaleX(Math.abs(scale));
                        page.setScaleY(Math.abs(scale));
                    }
                }
                break;
        }
    }
}
