package launcher.d3d.droid13.launcher.effect;

import android.view.View;

import launcher.d3d.droid13.launcher.PagedView;

/**
 * Turns pages about their vertical centre line while keeping their far edge in place.
 */
public final class TabletEffect implements IEffect {

    @Override
    public final void screenScrolled(PagedView layout, int offset) {
        EffectManager.getInstance();

        for (int i = 0; i < layout.getChildCount(); i++) {
            final View page = layout.getPageAt(i);
            if (page != null) {
                float progress = layout.getScrollProgress(offset, i, page);

                float rotation = 12.5f * progress;
                // The rotation is 12.5 degrees per page of progress. The shift uses the laid-out
                // size, not the measured one.
                page.setTranslationX(EffectManager.getInstance().getOffsetXForRotation(rotation, page.getWidth(), page.getHeight()));
                page.setRotationY(rotation);
            }
        }
    }
}
