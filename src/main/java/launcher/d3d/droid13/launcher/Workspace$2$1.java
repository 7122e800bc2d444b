/*
 * The target is cast by mode. Mode 0 expects a PagedView$2 (its workspace snaps to the stored
 * page), 1 an activity to recreate, 2 a long-press helper, 3 a widget host view with a pending
 * action. Any other mode expects a widget quick-action listener.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

import launcher.d3d.droid13.launcher.dragndrop.DragLayer;

// Shared runnable whose action and target type are selected by mode.
final class Workspace$2$1 implements Runnable {
    public final int mode;
    final Object target;
	public Workspace$2$1(Object target, int mode) {
		this.mode = mode;
		this.target = target;
    }
    @Override
    public void run() {
        switch (mode) {
        case 0:
        PagedView$2 pagedView$2 = (PagedView$2) target;
        ((Workspace) pagedView$2.target).snapToPage(pagedView$2.dragViewIndex);
        return;
        case 1:
        BaseDraggingActivity baseDraggingActivity = (BaseDraggingActivity) target;
        baseDraggingActivity.recreate();
        return;
        case 2:
        CheckLongPressHelper longPressHelper = (CheckLongPressHelper) target;
        // The long press fires only if the view is still attached, its window has focus, and no
        // long press was performed yet.
        if (longPressHelper.mView.getParent() != null && longPressHelper.mView.hasWindowFocus() && !longPressHelper.mHasPerformedLongPress) {
            View.OnLongClickListener mListener = longPressHelper.mListener;
            // A listener set on the helper takes precedence over the view's own performLongClick.
            boolean performLongClick = mListener != null ? mListener.onLongClick(longPressHelper.mView) : longPressHelper.mView.performLongClick();
            // Only a handled long click clears the pressed state and marks the press as performed,
            // so later checks skip it.
            if (performLongClick) {
                longPressHelper.mView.setPressed(false);
                longPressHelper.mHasPerformedLongPress = true;
            }
        }
        return;
        case 3:
        LauncherAppWidgetHostView.runPendingAction((launcher.d3d.droid13.launcher.LauncherAppWidgetHostView) target);
        return;
        default:
        Workspace$14 workspace$14 = ((Workspace$14) target);
        Workspace workspace14 = ((Workspace) workspace$14.target);
        if (!workspace14.mIsPageInTransition) {
            DragLayer mDragLayer = workspace14.mLauncher.mDragLayer;
            View view = (View) workspace$14.child;
            // The resize frame needs a widget host view whose grandparent is a CellLayout. A null
            // or detached child fails these tests and no frame is added.
            if ((view instanceof LauncherAppWidgetHostView) && view.getParent() != null && (((View) workspace$14.child).getParent().getParent() instanceof CellLayout)) {
                View view2 = (View) workspace$14.child;
                mDragLayer.addResizeFrame((LauncherAppWidgetHostView) view2, (CellLayout)(view2.getParent().getParent()));
                ((Workspace) workspace$14.target).setInResizeMode(true);
            }
        }
        return;
        }
    }
}
