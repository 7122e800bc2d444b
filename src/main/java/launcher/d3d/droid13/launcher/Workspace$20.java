/*
 * Deferred action that marks extra-empty-screen removal as deferred, then adds the pending item at
 * the workspace's target cell with the item's span.
 */
package launcher.d3d.droid13.launcher;

final class Workspace$20 implements Runnable {
    final Workspace workspace;
    final PendingAddItemInfo pendingInfo;
    final long container;
    final long screenId;
	final ItemInfo item;
	@Override
	public void run() {
        workspace.mDeferRemoveExtraEmptyScreen = true;
        // mTargetCell is read when the runnable runs, not when it is built.
        workspace.mLauncher.addPendingItem(pendingInfo, container, screenId, workspace.mTargetCell,
                item.spanX, item.spanY);
    }
	public Workspace$20(Workspace workspace, PendingAddItemInfo pendingInfo, long container, long screenId, ItemInfo item) {
		this.workspace = workspace;
		this.pendingInfo = pendingInfo;
		this.container = container;
		this.screenId = screenId;
		this.item = item;
    }
}
