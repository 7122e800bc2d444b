/*
 * Item operator that removes the listeners of every folder icon it visits and never reports a
 * match.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

import launcher.d3d.droid13.launcher.folder.FolderIcon;

final class Workspace$23 implements Workspace$ItemOperator {
    @Override
    public boolean evaluate(View v, ItemInfo info) {
        if ((v instanceof FolderIcon))
            ((FolderIcon) v).removeListeners();
        return false;
    }
}
