package launcher.d3d.droid13.launcher;

import android.view.View;

/** Visits the items of the home screen; returning true stops the walk. */
public interface Workspace$ItemOperator {
    boolean evaluate(View view, ItemInfo info);
}
