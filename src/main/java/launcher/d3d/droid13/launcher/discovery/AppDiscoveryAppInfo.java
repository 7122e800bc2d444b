/*
 * An app entry for discovered store apps whose makeShortcut always throws a RuntimeException, so
 * it cannot be turned into a shortcut.
 */
package launcher.d3d.droid13.launcher.discovery;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.ShortcutInfo;

public final class AppDiscoveryAppInfo extends AppInfo {
    public final ShortcutInfo makeShortcut() {
        throw new RuntimeException("DnD is currently not supported for discovered store apps");
    }
}
