/*
 * An action-mode callback that does nothing. Returning false from onCreateActionMode stops the
 * action mode from starting, so its menu is never built or shown.
 */
package launcher.d3d.droid13.launcher.folder;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class Folder$1 implements ActionMode.Callback {

    public Folder$1() {
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    /**
     * There is nothing to release here, since no mode is ever created.
     */
    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {

    }
}
