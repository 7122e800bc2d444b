/*
 * Two effect families, chosen by zoomMode, each with an in/out flag. Mode 0 scales pages with
 * their distance from centre: in shrinks by 0.2 per unit of progress, while out grows by 0.1 and
 * shifts sideways. Other modes swing each page in the screen plane around a pivot far above (in)
 * or below (out) it, and translate it by progress times width.
 */
package launcher.d3d.droid13.launcher.effect;

import android.view.View;

import launcher.d3d.droid13.launcher.PagedView;

public final class ZoomEffect implements IEffect {

    private final boolean mZoomIn;
    public final int zoomMode;

    public ZoomEffect(boolean in, int mode) {
        zoomMode = mode;
        mZoomIn = in;
    }

    @Override
    public final void screenScrolled(PagedView layout, int offset) {
        switch (zoomMode) {
            case 0:
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View page = layout.getPageAt(i);
                    if (page != null) {
                        float scrollProgress = layout.getScrollProgress(offset, i, page);
                        float zoom = mZoomIn ? -0.2f : 0.1f;
                        // At progress 0.5, zoom-in gives scale 0.9 and zoom-out gives 1.05.
                        float scale = zoom * Math.abs(scrollProgress) + 1.0f;
                        if (mZoomIn) {
                            //nothing
                        } else {
                            // The shift is -0.1 * width * progress, so width 1000 at progress 0.5
                            // moves the page 50 px left.
                            page.setTranslationX(page.getMeasuredWidth() * 0.1f * -scrollProgress);
                        }
                        page.setScaleX(scale);
                        page.setScaleY(scale);
                    }
                }
                break;
            default:
                EffectManager.getInstance();

                for (int i = 0; i < layout.getChildCount(); i++) {
                    final View page = layout.getPageAt(i);
                    if (page != null) {
                        float progress = layout.getScrollProgress(offset, i, page);

                        float rotation = mZoomIn ? 12.5f * progress : -12.5f * progress;
                        float translationX = progress * page.getMeasuredWidth();
                        // Half the width divided by tan(6.25 degrees): at this radius the page's
                        // width spans 12.5 degrees of arc, matching the rotation per page. Width
                        // 1000 gives about 4565 px.
                        float pivotDistance = 0.5f * page.getMeasuredWidth() / (float) Math.tan(Math.toRadians(6.25f));
                        float pivotX = page.getMeasuredWidth() * 0.5f;
                        // With the in flag the pivot sits above the page's top; with out it sits
                        // below the bottom, at height plus the distance.
                        float pivotY = -pivotDistance;
                        if (mZoomIn) {
                            //nothing
                        } else {
                            pivotY = page.getMeasuredHeight() + pivotDistance;
                        }
                        page.setPivotX(pivotX);
                        page.setPivotY(pivotY);
                        page.setRotation(rotation);
                        page.setTranslationX(translationX);
                    }
                }
                break;
        }
    }
}
