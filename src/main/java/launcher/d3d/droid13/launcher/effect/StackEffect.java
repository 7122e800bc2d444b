/*
 * Makes pages appear to stack as the pager scrolls. Each non-null page gets a translation, scale,
 * alpha and Y rotation from its signed scroll progress. Pages on the negative side shift by
 * progress times width and shrink toward SCALE_FACTOR through mZInterpolator. Alpha follows one of
 * two interpolators, chosen by the sign of the progress. The first page at negative progress and
 * the last page at positive progress are instead tilted about an off-centre pivot, at full size
 * and opacity, with no shift.
 */
package launcher.d3d.droid13.launcher.effect;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.adcolony.sdk.q2_2;

import launcher.d3d.droid13.launcher.PagedView;

public final class StackEffect implements IEffect {
    private final q2_2 mZInterpolator = new q2_2();
    /**
     * AccelerateInterpolator(0.9) gives t^1.8, so at |progress| 0.5 the alpha is about 0.29; pages
     * on the negative side fade quickly.
     */
    private final AccelerateInterpolator mAlphaInterpolator = new AccelerateInterpolator(0.9f);
    /**
     * DecelerateInterpolator(4) gives 1 - (1 - t)^8, so at progress 0.5 the alpha is about 0.996;
     * pages on the positive side stay almost opaque until near 1.
     */
    private final DecelerateInterpolator mLeftScreenAlphaInterpolator = new DecelerateInterpolator(4);

    private static final float SCALE_FACTOR = 0.74f;
    private static final float TRANSLATION_OFFSET = 0.65f;
    private static final float TRANSLATION_OFFSET_OTHERS = 0.35000002f;
    private static final float ROTATION_ANGLE = -22f;
    private static final float LARGE_ROTATION_ANGLE = -22f;

    public StackEffect() {
    }

    @Override
    public final void screenScrolled(PagedView layout, int offset) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            final View page = layout.getPageAt(i);
            if (page != null) {
                float progress = layout.getScrollProgress(offset, i, page);
                float rightPageProgress = Math.max(0.0f, progress);
                float leftPageProgress = Math.min(0.0f, progress);
                // Only negative progress shifts the page: width 1000 at progress -0.4 gives -400
                // px, and positive progress gives 0.
                float translation = page.getMeasuredWidth() * leftPageProgress;

                // Scale is 1 - 0.26 * interpolation (applied in the middle branch below), so an
                // interpolated value of 0.5 gives 0.87.
                float scaleInterpolation = mZInterpolator.getInterpolation(Math.abs(leftPageProgress));
                float scale = 1.0f;

                float alpha;
                if (progress < 0) {
                    alpha = mAlphaInterpolator.getInterpolation(1.0f - Math.abs(progress));
                } else {
                    alpha = mLeftScreenAlphaInterpolator.getInterpolation(1.0f - progress);
                }

                // A fixed 6500 times density is used here, not the manager's camera distance.
                page.setCameraDistance(layout.getDensity() * (6500));

                int pageWidth = page.getMeasuredWidth();
                int pageHeight = page.getMeasuredHeight();

                boolean isLeftPage = progress < 0;
                boolean isRightPage = progress > 0;
                boolean isFirstPage = i == 0;
                boolean isLastPage = i == layout.getChildCount() - 1;

                // Example: the first page at progress -0.5 tilts by 11 degrees about a pivot at
                // 0.65 of its width. Because scale keeps its starting value of 1 here, the page is
                // not shrunk.
                if (isFirstPage && isLeftPage) {
                    page.setPivotX(pageWidth * TRANSLATION_OFFSET);
                    page.setRotationY(ROTATION_ANGLE * progress);
                    translation = 0f;
                    alpha = 1f;
                } else if (isLastPage && isRightPage) {
                    page.setPivotX(pageWidth * TRANSLATION_OFFSET_OTHERS);
                    page.setRotationY(LARGE_ROTATION_ANGLE * progress);
                    translation = 0f;
                    alpha = 1f;
                } else {
                    // Resetting pivot and rotation returns a page tilted by an edge branch to flat
                    // once it is no longer in that case.
                    page.setPivotY(pageHeight / 2.0F);
                    page.setPivotX(pageWidth / 2.0F);
                    page.setRotationY(0.0f);
                    scale = scaleInterpolation * SCALE_FACTOR + (1 - scaleInterpolation);
                }

                page.setTranslationX(translation);
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(alpha);

                // Alpha reaches 0 at progress ±1. Such a page also has its shift cleared; any
                // other page is made visible.
                if (alpha == 0f) {
                    page.setTranslationX(0f);
                } else if (page.getVisibility() != View.VISIBLE) {
                    page.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
