package launcher.d3d.droid13.launcher.allapps.horizontal;

import android.content.Context;
import android.view.View;

import launcher.d3d.droid13.launcher.CellLayout;

/**
 * One page of the paged drawer. A view for the touch feedback lies under the page's icons, so
 * the icons' container is the page's second child.
 */
public class AppsCustomizeCellLayout extends CellLayout {
    public AppsCustomizeCellLayout(Context context) {
        super(context);
        addView(new View(context), 0);
    }

    public void removeAllViewsOnPage() {
        removeAllViews();
    }
}
