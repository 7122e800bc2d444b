/*
 * Alarm callback that either finishes a drag leaving a Folder (branch 0) or, for a FolderIcon,
 * opens its folder for a drag that comes from outside.
 */
package launcher.d3d.droid13.launcher.folder;

import android.view.ViewGroup;

import launcher.d3d.droid13.launcher.OnAlarmListener;

final class Folder$13 implements OnAlarmListener {
    public final int branch;
    final ViewGroup owner;

    public Folder$13(ViewGroup folderIcon, int i) {
        this.branch = i;
        this.owner = folderIcon;
    }

    @Override
    public final void onAlarm() {
        switch (branch) {
            case 0:
                ((Folder) owner).completeDragExit();
                break;
            default:
                FolderIcon folderIcon = (FolderIcon) owner;
                // The external drag state is set up before the open animation starts.
                folderIcon.mFolder.beginExternalDrag();
                folderIcon.mFolder.animateOpen();
                break;
        }
    }
}
