/*
 * The three untyped fields mean different things depending on the constructor. The first
 * constructor stores a workspace, a widget view and its info for onActionClick. The second stores
 * a key, a key set and an output id set for evaluate. Calling a method on an instance built by the
 * other constructor throws ClassCastException.
 */
package launcher.d3d.droid13.launcher;

import android.content.Intent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import launcher.d3d.droid13.launcher.popup.QuickAction;
import launcher.d3d.droid13.launcher.setting.SearchStyleActivity;
import launcher.d3d.droid13.launcher.util.PackageUserKey;

// Serves two roles depending on the constructor: widget quick-action listener or badge-update item operator.
final class Workspace$14 implements QuickAction.onActionListener, Workspace$ItemOperator {
    final Object target;
	final Object child;
	final Object item;
	public Workspace$14(Workspace workspace, View child, LauncherAppWidgetInfo item) {
		 this.target = workspace;
		 this.child = child;
		 this.item = item;
    }
    @Override
    public boolean evaluate(View v, ItemInfo info) {
        if ((info instanceof ShortcutInfo) && (v instanceof BubbleTextView)) {
            PackageUserKey packageUserKey = ((PackageUserKey) child);
            // The single key is overwritten for each item by updateFromItemInfo, so the set lookup
            // tests this item's values. A matching shortcut gets its badge reapplied, and its
            // container id is collected.
            if (packageUserKey.updateFromItemInfo(info) && ((Set) item).contains(packageUserKey)) {
                ((BubbleTextView) v).applyBadgeState(info, true);
                Long id = info.container;
                ((HashSet) target).add(id);
            }
        }
        return false;
    }
    @Override
    public void onActionClick(int id) {
        Workspace workspace = ((Workspace) target);
        switch (id) {
            case 102:
            if (child != null)
                DeleteDropTarget.removeWorkspaceOrFolderItem(workspace.mLauncher, (launcher.d3d.droid13.launcher.LauncherAppWidgetInfo) item, (View) child);
            break;
            case 104:
            // Stores the resize runnable (mode 4 of Workspace$2$1, which reads this listener's
            // fields) in mDelayedResizeRunnable, then runs it at once.
            Runnable resizeRunnable = new Workspace$2$1(this, 4);
            workspace.mDelayedResizeRunnable = resizeRunnable;
            resizeRunnable.run();
            break;
            case 105:
            try {
                Intent intent = new Intent(workspace.getContext(), SearchStyleActivity.class);
                workspace.getContext().startActivity(intent);
            }
            catch (Exception exception) {
                // Failure to start the activity is only logged. Ids other than 102, 104 and 105 do
                // nothing.
                exception.printStackTrace();
            }
        }
    }


	public Workspace$14(PackageUserKey child, Set item, HashSet target) {
		 this.child = child;
		 this.item = item;
		 this.target = target;
    }
}
