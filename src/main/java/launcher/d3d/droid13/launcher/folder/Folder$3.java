/*
 * Runnable with four jobs chosen by branch. Branch 0 clears a Folder's name hint and starts name
 * editing. Branch 1 dissolves a Folder once it holds one item or none. Branch 2 resets a Folder
 * launcher's elapsed container time. Any other value leaves spring-loaded drag mode on a Folder2's
 * launcher after a delay of 500.
 */
package launcher.d3d.droid13.launcher.folder;

import android.view.View;
import android.widget.LinearLayout;

import launcher.d3d.droid13.launcher.DropTarget;
import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.ShortcutInfo;
import launcher.d3d.droid13.launcher.model.ModelWriter;

final class Folder$3 implements Runnable {
    public final int branch;
    final LinearLayout owner;

    public Folder$3(LinearLayout folderNameEditText, int i) {
        this.branch = i;
        this.owner = folderNameEditText;
    }

    public final void clearNameHint() {
        Folder folder = (Folder) owner;
        folder.mFolderName.setHint("");
        Folder.startEditingName(folder);
    }

    // Replaces a folder holding at most one item by that item (or nothing).
    public final void removeFolderIfNeeded() {
        Folder folder = (Folder) owner;
        int size = folder.mInfo.contents.size();
        // Folders with two or more items are left untouched.
        if (size <= 1) {
            View view = null;
            Launcher launcher = folder.mLauncher;
            if (size == 1) {
                ItemInfo itemInfo = folder.mInfo;
                launcher.getCellLayout(itemInfo.container, itemInfo.screenId);
                // The only item leaves the folder's contents and takes over the folder's
                // container, screen and cell in the database.
                ShortcutInfo remove = folder.mInfo.contents.remove(0);
                view = launcher.createShortcut(remove);
                ModelWriter modelWriter = launcher.getModelWriter();
                ItemInfo itemInfo2 = folder.mInfo;
                long i = itemInfo2.container;
                modelWriter.addOrMoveItemInDatabase(remove, i, itemInfo2.screenId, itemInfo2.cellX, itemInfo2.cellY);
            }
            // When the size is 0, the folder is removed and nothing replaces it.
            launcher.removeItem(folder.mFolderIcon, folder.mInfo, true);
            FolderIcon folderIcon = folder.mFolderIcon;
            if (folderIcon instanceof DropTarget) {
                // Unregistering means the drag controller no longer offers drops to the removed
                // icon.
                folder.mDragController.removeDropTarget((DropTarget) folderIcon);
            }
            if (view != null) {
                // The shortcut is added only after the folder is removed, at the folder's old
                // position, and it then takes focus.
                launcher.getWorkspace().addInScreenFromBind(view, folder.mInfo);
                view.requestFocus();
            }
        }
    }

    @Override
    public final void run() {
        switch (branch) {
            case 0:
                clearNameHint();
                return;
            case 1:
                removeFolderIfNeeded();
                return;
            case 2:
                ((Folder) owner).mLauncher.getUserEventDispatcher().resetElapsedContainerMillis();
                return;
            default:
                ((Folder2) owner).mLauncher.exitSpringLoadedDragModeDelayed(500, null, true);
        }
    }
}
