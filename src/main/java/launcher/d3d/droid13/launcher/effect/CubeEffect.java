/*
 * Rotates each page about its vertical axis as the pager scrolls, so neighbouring pages turn like
 * the faces of a cube. For every page, the signed scroll progress from the PagedView is squared
 * with its sign kept, scaled by 1.1 and clamped to [-1, 1]. The result becomes a Y rotation of up
 * to maxRotation, with its direction set by the in/out flag.
 */
package launcher.d3d.droid13.launcher.effect;

import android.os.Build;
import android.view.View;

import launcher.d3d.droid13.launcher.PagedView;

public final class CubeEffect implements IEffect {
    private final boolean mCubeIn;
    private float maxRotation = 90f;

    /**
     * On API levels above 28 the rotation limit is 89 degrees instead of 90.
     */
    public CubeEffect(boolean in) {
        mCubeIn = in;
        if (Build.VERSION.SDK_INT > 28) {
            maxRotation = 89f;
        }
    }

    @Override
    public final void screenScrolled(PagedView layout, int offset) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View page = layout.getPageAt(i);
            if (page != null) {
                float scrollProgressSigned = layout.getScrollProgress(offset, i, page);
                float scrollProgress = scrollProgressSigned;
                // Multiplying by the absolute value keeps the sign and eases small offsets.
                // Progress 0.5 gives 1.1 * 0.5 * 0.5 = 0.275, and anything past about 0.953
                // reaches the clamp.
                scrollProgress = 1.1f * Math.abs(scrollProgress) * scrollProgress;
                scrollProgress = scrollProgress < -1.0f ? -1.0f : scrollProgress;
                scrollProgress = scrollProgress > 1.0f ? 1.0f : scrollProgress;
                // Example: cube-in with a limit of 89 and eased progress 0.275 gives about 24.5
                // degrees.
                float rotation = (mCubeIn ? maxRotation : -maxRotation) * scrollProgress;
                if (mCubeIn) {
                    // Only the inward cube sets a camera distance: the manager's 8000, times
                    // density, times 3.
                    page.setCameraDistance(EffectManager.getInstance().getCameraDistance() * layout.getDensity() * 3);
                }
                // pivot sits 20px outside the page edge on the side it rotates around
                float _res;
                if (scrollProgressSigned < 0) {
                    _res = -20.0f;
                } else {
                    _res = page.getMeasuredWidth() + 20.0f;
                }
                page.setPivotX(_res);
                page.setPivotY(page.getMeasuredHeight() * 0.5f);

                // Only a page whose eased progress hit the clamp reaches the full limit, and that
                // page is hidden.
                if (Math.abs(rotation) >= maxRotation) {
                    page.setAlpha(0);
                } else {
                    page.setAlpha(1);
                }

                page.setRotationY(rotation);
            }
        }
    }
}
