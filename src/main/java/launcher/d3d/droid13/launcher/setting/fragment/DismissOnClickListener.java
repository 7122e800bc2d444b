/*
 * Button listener that only dismisses its dialog, used by the fragment's help dialog.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
