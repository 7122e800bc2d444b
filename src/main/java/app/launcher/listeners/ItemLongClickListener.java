/*
 * Handles long presses in one of two ways chosen by mode: a nonzero mode switches the launcher
 * into overview mode, while mode 0 starts dragging the pressed item. Item drags go to an open
 * folder when that folder holds the view, and otherwise to the workspace, with both paths using
 * one DragOptions.
 */
package app.launcher.listeners;

import android.view.View;

import launcher.d3d.droid13.launcher.AbstractFloatingView;
import launcher.d3d.droid13.launcher.CellLayout;
import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.Workspace;
import launcher.d3d.droid13.launcher.folder.Folder;
import launcher.d3d.droid13.launcher.touch.OverScroll;
import launcher.d3d.droid13.launcher.views.OptionsPopupView;

import launcher.d3d.droid13.launcher.dragndrop.DragOptions;

public final class ItemLongClickListener implements android.view.View.OnLongClickListener {
    public final int mode;

    public ItemLongClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.mode;
        // Any nonzero mode takes the overview path; the checks below return false to leave the
        // long press unconsumed when the workspace is missing, already in overview mode or being
        // touched.
        if (i != 0) {
            int popupMode = OptionsPopupView.popupMode;
            Launcher launcher = Launcher.getLauncher(view.getContext());
            Workspace workspace = launcher.getWorkspace();
            if (workspace == null || workspace.isInOverviewMode() || workspace.isTouchActive()) {
                return false;
            }
            launcher.showOverviewMode(false);
            // Haptic constant 0 is the long-press effect and flag 1 ignores the view's own haptic
            // setting.
            workspace.performHapticFeedback(0, 1);
            return true;
        }
        Launcher activityLauncher = Launcher.getLauncher(view.getContext());
        // A drag needs drag permission, a workspace or spring-loaded state, and an ItemInfo tag;
        // failing any of these returns false.
        if (!OverScroll.canStartDrag(activityLauncher) || (activityLauncher.mState != Launcher.State.WORKSPACE && activityLauncher.mState != Launcher.State.WORKSPACE_SPRING_LOADED)
                || !(view.getTag() instanceof ItemInfo)) {
            return false;
        }
        activityLauncher.setWaitingForResult(null);
        ItemInfo itemInfo = (ItemInfo) view.getTag();
        DragOptions options = new DragOptions();
        if (itemInfo.container >= 0) {
            Folder openView = (Folder) AbstractFloatingView.getOpenView(activityLauncher, 1);
            if (openView != null) {
                // A folder that doesn't hold the view is closed, and the drag falls through to the
                // workspace below.
                if (!openView.getItemsInReadingOrder().contains(view)) {
                    openView.close(true);
                } else {
                    openView.startDrag(view, options);
                    return true;
                }
            }
        }
        CellLayout.CellInfo cellInfo = new CellLayout.CellInfo(view, itemInfo);
        activityLauncher.getWorkspace().startDrag(cellInfo, options);
        return true;
    }
}
