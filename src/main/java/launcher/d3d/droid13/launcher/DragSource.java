package launcher.d3d.droid13.launcher;

import android.view.View;

import launcher.d3d.droid13.launcher.userevent.nano.LauncherLogProto;

/** Where a drag starts: the pages, the dock, the drawer. */
public interface DragSource {
    float getIntrinsicIconScaleFactor();

    void fillInLogContainerData(View v, ItemInfo info, LauncherLogProto.Target target, LauncherLogProto.Target targetParent);

    boolean supportsAppInfoDropTarget();

    boolean supportsDeleteDropTarget();

    boolean supportsToDesktopDropTarget();

    /** The drag ended: on target when success, else the item goes back. */
    void onDropCompleted(View target, DropTarget.DragObject d, boolean isFlingToDelete, boolean success);
}
