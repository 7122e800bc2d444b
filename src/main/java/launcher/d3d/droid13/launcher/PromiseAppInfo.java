/*
 * Builds a ShortcutInfo from this app, copying level as its install progress and setting status
 * bits 2 and 8 on top of any existing bits.
 */
package launcher.d3d.droid13.launcher;

public final class PromiseAppInfo extends AppInfo {
   public int level;

   public final ShortcutInfo makeShortcut() {
      ShortcutInfo info = new ShortcutInfo(this);
      info.setInstallProgress(this.level);
      info.status |= 2;
      info.status |= 8;
      return info;
   }
}
