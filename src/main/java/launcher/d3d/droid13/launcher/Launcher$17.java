/*
 * Workspace item matcher that returns true only for a non-null item whose id equals the stored
 * folder icon id.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

final class Launcher$17 implements Workspace$ItemOperator {
    final long folderIconId;

    public Launcher$17(long j) {
        this.folderIconId = j;
    }

    @Override
    public final boolean evaluate(View view, ItemInfo info) {
        if (info == null || info.id != folderIconId) {
            return false;
        }
        return true;
    }
}
