/*
 * A BackAction whose back() does nothing, for callers needing a no-op.
 */
package launcher.d3d.droid13.launcher.util;

import o3.BackAction;

final class EmptyBackListener implements BackAction {
    @Override
    public final void back() {
    }
}
