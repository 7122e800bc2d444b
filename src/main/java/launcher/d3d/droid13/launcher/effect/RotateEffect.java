/*
 * Sets a scroll transition on each page of a PagedView from that page's scroll progress. Mode 0
 * swings pages in-plane around a pivot far above or below the page and also slides them sideways.
 * Any other mode turns pages around their vertical axis with a pivot that slides across the page.
 * The flip flag sets the sign of the rotation and, in mode 0, places the pivot above rather than
 * below.
 */
package launcher.d3d.droid13.launcher.effect;

import android.view.View;

import launcher.d3d.droid13.launcher.PagedView;
import launcher.d3d.droid13.launcher.Workspace;

public final class RotateEffect implements IEffect {
    public final int mode;
    private boolean mRotateUp = false;

    public RotateEffect(boolean isFlip, int mode) {
        this.mode = mode;
        mRotateUp = isFlip;
    }

    public final void screenScrolled(PagedView view, int scroll) {
        switch (mode) {
            case 0:
                EffectManager.getInstance();
                boolean z = view instanceof Workspace;
                for (int i = 0; i < view.getChildCount(); i++) {
                    View current = view.getPageAt(i);
                    if (current != null) {
                        float translate = view.getScrollProgress(current, scroll, i);
                        // The angle grows linearly with progress: at progress 1 a page is turned
                        // 12.5 degrees, negative unless flipped.
                        float rotate = (mRotateUp ? 12.5f : -12.5f) * translate;
                        float translationRight = ((float) current.getMeasuredWidth()) * translate;
                        // Half the page width divided by tan(6.25°), half of the 12.5-degree
                        // maximum turn; a 1000-pixel-wide page gives about 500 / 0.1095 ≈ 4566
                        // pixels, so the pivot lies far outside the page.
                        float triangHeight = (((float) current.getMeasuredWidth()) * 0.5f) / ((float) Math.tan(Math.toRadians(6.25d)));
                        float pivotX = ((float) current.getMeasuredWidth()) * 0.5f;
                        // When flipped the pivot sits that far above the top edge; otherwise it
                        // sits that far below the bottom edge.
                        float pivotY = mRotateUp ? -triangHeight : ((float) current.getMeasuredHeight()) + triangHeight;
                        current.setPivotX(pivotX);
                        current.setPivotY(pivotY);
                        current.setRotation(rotate);
                        current.setTranslationX(translationRight);
                    }
                }
                return;
            default:
                for (int i = 0; i < view.getChildCount(); i++) {
                    View current = view.getPageAt(i);
                    if (current != null) {
                        float percent = view.getScrollProgress(current, scroll, i);
                        float rotate = (mRotateUp ? 12.5f : -12.5f) * percent;
                        // The pivot tracks progress: at -1 it is the left edge, at 0 the centre,
                        // at 1 the right edge.
                        float pivotX = (1.0f + percent) * ((float) current.getMeasuredWidth()) * 0.5f;
                        float pivotY = ((float) current.getMeasuredHeight()) * 0.5f;
                        current.setPivotX(pivotX);
                        current.setPivotY(pivotY);
                        // Turns the page around the vertical axis, not in its own plane as mode 0
                        // does.
                        current.setRotationY(rotate);
                    }
                }
                return;
        }
    }
}
