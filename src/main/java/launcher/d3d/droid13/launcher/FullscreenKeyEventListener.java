/*
 * Key listener that passes only key codes 21, 22, 92 and 93 to FocusHelper.handleIconKeyEvent and
 * leaves every other key unhandled.
 */
package launcher.d3d.droid13.launcher;

import android.view.KeyEvent;
import android.view.View;

final class FullscreenKeyEventListener implements View.OnKeyListener {
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      return keyCode != 21 && keyCode != 22 && keyCode != 93 && keyCode != 92 ? false : FocusHelper.handleIconKeyEvent(view, keyCode, event);
   }
}
