/*
 * Item operator matching the item whose id equals the stored id; a null info never matches.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

final class Workspace$24 implements Workspace$ItemOperator {
    final long id;
	public Workspace$24(long id) {
		 this.id = id;
    }
    @Override
    public boolean evaluate(View v, ItemInfo info) {
        return ((info != null) && (info.id == id));
    }
}
