/*
 * Defers the completion of a drop. It captures the drop target view, the drag object and two flags
 * so that the owner's onDropCompleted can run later. Branch 0 casts the owner to Folder and any
 * other value casts it to Folder2. In both cases mDeferredAction is cleared afterwards, so the
 * owner no longer holds this pending action.
 */
package launcher.d3d.droid13.launcher.folder;

import android.view.View;
import android.widget.LinearLayout;

import launcher.d3d.droid13.launcher.DropTarget;

final class Folder$14 implements Runnable {
    public final int branch;
    final LinearLayout owner;
    final View target;
    final DropTarget.DragObject dragObject;
    final boolean isFlingToDelete;
    final boolean success;

    /**
     * The flag z is stored as isFlingToDelete and z2 as success; both are passed on in that order.
     */
    public Folder$14(LinearLayout folder, View view, DropTarget.DragObject dragObject, boolean z, boolean z2, int i) {
        this.branch = i;
        this.owner = folder;
        this.target = view;
        this.dragObject = dragObject;
        this.isFlingToDelete = z;
        this.success = z2;
    }

    public final void completeFolderDrop() {
        boolean z = this.isFlingToDelete;
        boolean z2 = this.success;
        Folder folder = (Folder) this.owner;
        folder.onDropCompleted(this.target, this.dragObject, z, z2);
        folder.mDeferredAction = null;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                completeFolderDrop();
                return;
            default:
                boolean z = this.isFlingToDelete;
                boolean z2 = this.success;
                Folder2 folder = (Folder2) this.owner;
                folder.onDropCompleted(this.target, this.dragObject, z, z2);
                folder.mDeferredAction = null;
                return;
        }
    }
}
