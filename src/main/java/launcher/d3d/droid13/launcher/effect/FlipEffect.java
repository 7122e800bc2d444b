/*
 * Animates pages in one of three flip styles chosen by flipMode. Mode 0 spins each page about Y by
 * 180 degrees per unit of progress, showing only pages within half a page of centre. Mode 1
 * squeezes a page's width toward one edge. Any other mode spins pages in the screen plane, with a
 * sideways correction when the pager is taller than wide.
 */
package launcher.d3d.droid13.launcher.effect;

import android.view.View;

import launcher.d3d.droid13.launcher.PagedView;

public final class FlipEffect implements IEffect {
    public final int flipMode;

    public FlipEffect(int mode) {
        flipMode = mode;
    }

    @Override
    public final void screenScrolled(PagedView view, int offset) {
        switch (flipMode) {
            case 0:
                EffectManager.getInstance();
                for (int i = 0; i < view.getChildCount(); i++) {
                    View page = view.getPageAt(i);
                    if (page != null) {
                        float scrollProgress = view.getScrollProgress(offset, i, page);
                        page.setCameraDistance(view.getDensity() * EffectManager.getInstance().getCameraDistance());
                        page.setPivotX(page.getMeasuredWidth() * 0.5f);
                        page.setPivotY(page.getMeasuredHeight() * 0.5f);
                        // At progress ±0.5 the page is edge-on (90 degrees); beyond that it would
                        // show its back.
                        page.setRotationY(-180 * scrollProgress);
                        // Within half a page of centre, the page shifts by the same fraction of
                        // its width as its progress (300 px at 0.3 for width 1000) and stays
                        // opaque.
                        if (scrollProgress >= -0.5f && scrollProgress <= 0.5f) {
                            page.setTranslationX(page.getMeasuredWidth() * scrollProgress);
                            page.setAlpha(1);
                            if (page.getVisibility() != View.VISIBLE)
                                page.setVisibility(View.VISIBLE);
                        } else {
                            // Past half a page the page is turned more than 90 degrees, so it is
                            // made transparent and its shift is reset.
                            page.setAlpha(0);
                            page.setTranslationX(0);
                        }
                    }
                }
                break;
            case 1:
                for (int i = 0; i < view.getChildCount(); i++) {
                    View page = view.getPageAt(i);
                    if (page != null) {
                        float scrollProgress = view.getScrollProgress(offset, i, page);
                        // Width shrinks linearly: progress ±0.5 halves it, and ±1 collapses it to
                        // zero.
                        page.setScaleX(1.0f - Math.abs(scrollProgress));
                        float _res = 0;
                        // The pivot sits at the left edge for negative progress and at the right
                        // edge otherwise, so the page shrinks toward that edge.
                        if (scrollProgress < 0) {
                            _res = 0;
                        } else {
                            _res = page.getMeasuredWidth();
                        }
                        page.setPivotX(_res);
                        page.setPivotY(page.getMeasuredHeight() / 2f);
                    }
                }
                break;
            default:
                for (int i = 0; i < view.getChildCount(); i++) {
                    final View page = view.getPageAt(i);
                    if (page != null) {
                        float progress = view.getScrollProgress(offset, i, page);
                        page.setRotation(180f * progress);
                        // Only when the pager is taller than wide, the page shifts by -progress *
                        // (height - width) / 2. For a 1600 by 1000 pager at progress 0.5, that is
                        // -150 px.
                        if (view.getMeasuredHeight() > view.getMeasuredWidth()) {
                            page.setTranslationX(-progress * (view.getMeasuredHeight() - view.getMeasuredWidth()) / 2f);
                        }
                    }
                }
                break;
        }
    }
}
