/*
 * Spins each page in its own plane by 180 degrees times its scroll progress, so a page one full
 * step away is upside down.
 */
package launcher.d3d.droid13.launcher.effect;

import android.view.View;

import launcher.d3d.droid13.launcher.PagedView;

public final class SpinEffect implements IEffect {
    public final void screenScrolled(PagedView base, int offset) {
        for (int i = 0; i < base.getChildCount(); i++) {
            View page = base.getPageAt(i);
            if (page != null) {
                float interpolatedProgress = base.getScrollProgress(page, offset, i);
                page.setRotation(180.0f * interpolatedProgress);
                // Only in containers taller than wide; a 1080x1920 container at progress 0.5
                // shifts the page by -0.5 × 420 = -210 pixels.
                if (base.getMeasuredHeight() > base.getMeasuredWidth()) {
                    page.setTranslationX((-interpolatedProgress) * ((((float) base.getMeasuredHeight()) - ((float) base.getMeasuredWidth())) / 2.0f));
                }
            }
        }
    }
}
