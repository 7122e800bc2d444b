/*
 * Key listener for hotseat buttons that forwards every key to
 * FocusHelper.handleHotseatButtonKeyEvent and reports the key as unhandled if that call throws any
 * exception.
 */
package launcher.d3d.droid13.launcher;

import android.view.KeyEvent;
import android.view.View;

final class HotseatIconKeyEventListener implements View.OnKeyListener {
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      boolean handled;
      try {
         handled = FocusHelper.handleHotseatButtonKeyEvent(view, keyCode, event);
      } catch (Exception e) {
         handled = false;
      }

      return handled;
   }
}
