/*
 * Leaves page properties untouched. Mode 0 returns at once; any other mode calls getScrollProgress
 * for each non-null page and discards the results.
 */
package launcher.d3d.droid13.launcher.effect;

import android.view.View;

import launcher.d3d.droid13.launcher.PagedView;

public final class NoneEffect implements IEffect {
    public final int noneMode;

    public NoneEffect(int mode) {
        noneMode = mode;
    }

    private void unusedScreenScrolled(PagedView view, int offset) {
    }

    @Override
    public final void screenScrolled(PagedView view, int offset) {
        switch (noneMode) {
            case 0:
                break;
            default:
                for (int i = 0; i < view.getChildCount(); i++) {
                    View page = view.getPageAt(i);
                    if (page != null) {
                        view.getScrollProgress(offset, i, page);
                    }
                }
                break;
        }
    }
}
