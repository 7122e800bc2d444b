/*
 * Wraps another item operator. On each match it stores the matched view in views[0] and reports
 * the match, so views needs at least one element.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

final class Workspace$27 implements Workspace$ItemOperator {
    final Workspace$ItemOperator operator;
    final View[] views;
	public Workspace$27(Workspace$ItemOperator operator, View[] views) {
		 this.operator = operator;
		 this.views = views;
    }
    @Override
    public boolean evaluate(View v, ItemInfo info) {
        if (operator.evaluate(v, info)) {
            views[0] = v;
            return true;
        }
        return false;
    }
}
