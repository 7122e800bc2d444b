/*
 * Accessible-drag adapter for a folder's paged view. It also sets the footer's accessibility
 * importance to 4 while accessible drag is on and to 0 when it is off.
 */
package launcher.d3d.droid13.launcher.folder;

import launcher.d3d.droid13.launcher.accessibility.AccessibleDragListenerAdapter;

final class Folder$2 extends AccessibleDragListenerAdapter {
    final Folder owner;

    public Folder$2(Folder folder, FolderPagedView folderPagedView) {
        super(folderPagedView, 1);
        this.owner = folder;
    }

    @Override
    public final void enableAccessibleDrag(boolean z) {
        super.enableAccessibleDrag(z);
        Folder.getFooter(this.owner).setImportantForAccessibility(z ? 4 : 0);
    }
}
