/*
 * Accepts a dragged shortcut, folder or widget and removes it from the home screen, then drops
 * pages left empty and announces the removal for accessibility.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** "Remove": an item dropped here leaves the home screen (the app stays installed). */
public class DeleteDropTarget extends ButtonDropTarget {

    public DeleteDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeleteDropTarget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean supportsDrop(DragSource source, ItemInfo info) {
        // All three checks must pass; any other kind of ItemInfo is refused.
        return source != null && source.supportsDeleteDropTarget() && info != null
                && (info instanceof ShortcutInfo || info instanceof FolderInfo || info instanceof LauncherAppWidgetInfo);
    }

    @Override
    void completeDrop(DragObject d) {
        ItemInfo item = d.dragInfo;
        // Only items dragged from the workspace or sitting in the dock or on the desktop are
        // removed here; anything else leaves this method unchanged.
        if (d.dragSource instanceof Workspace || item.container == LauncherSettings$Favorites.CONTAINER_HOTSEAT
                || item.container == LauncherSettings$Favorites.CONTAINER_DESKTOP) {
            removeWorkspaceOrFolderItem(mLauncher, item, null);
        }
    }

    /** Removes an item (and its view, when given) from the home screen and the database. */
    public static void removeWorkspaceOrFolderItem(Launcher launcher, ItemInfo item, View view) {
        launcher.removeItem(view, item, true);
        // Runs after the removal so that a page emptied by it is dropped as well.
        launcher.getWorkspace().stripEmptyScreens();
        launcher.getDragLayer().announceForAccessibility(launcher.getString(R.string.item_removed));
    }
}
