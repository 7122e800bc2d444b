/*
 * Checks each workspace item and invalidates the FolderIcon views whose folder id is in the given
 * set, so they draw again. It always answers false and has no other effect.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

import java.util.HashSet;

import launcher.d3d.droid13.launcher.folder.FolderIcon;

/** The folder icons that hold an app whose badge changed draw again. */
final class Launcher$54 implements Workspace$ItemOperator {
    final Workspace workspace;
    final HashSet folderIds;

    public Launcher$54(Workspace workspace, HashSet folderIds) {
        this.workspace = workspace;
        this.folderIds = folderIds;
    }

    @Override
    public final boolean evaluate(View view, ItemInfo info) {
        // folderIds is raw, and info.id is boxed to a Long before the lookup, so only Long entries
        // can match.
        if (info instanceof FolderInfo && folderIds.contains(info.id) && view instanceof FolderIcon) {
            view.invalidate();
        }
        return false;
    }
}
