/*
 * Tilts every page by 12.5 degrees per unit of scroll progress about the Y axis, and slides the
 * pivot across the page so the pages seem to wrap around a cylinder; the flag picks the tilt
 * direction.
 */
package launcher.d3d.droid13.launcher.effect;

import android.view.View;

import launcher.d3d.droid13.launcher.PagedView;

public final class CylinderEffect implements IEffect {
    private final boolean mCylinderIn;

    public CylinderEffect(boolean in) {
        mCylinderIn = in;
    }

    @Override
    public final void screenScrolled(PagedView layout, int offset) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View page = layout.getPageAt(i);
            if (page != null) {
                float scrollProgress = layout.getScrollProgress(offset, i, page);
                float rotation = mCylinderIn ? 12.5f * scrollProgress : -12.5f * scrollProgress;
                // The pivot moves from the left edge at progress -1, through the centre at 0, to
                // the right edge at 1. For example, width 1000 at progress 0.5 gives 750.
                float pivotX = (scrollProgress + 1) * page.getMeasuredWidth() * 0.5f;
                page.setPivotX(pivotX);
                page.setPivotY(page.getMeasuredHeight() * 0.5f);
                page.setRotationY(rotation);
            }
        }
    }
}
