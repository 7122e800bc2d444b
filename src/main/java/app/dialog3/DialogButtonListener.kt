/*
 * Handles a click on one of a dialog's action buttons: the mapped action picks which listener list
 * runs with the dialog, then the dialog closes if auto-dismiss is on.
 */
package app.dialog3

import android.view.View
import app.gesture.LauncherUtils
import com.adcolony.sdk.q_2
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout

class DialogButtonListener(val buttonLayout: DialogActionButtonLayout,
        val actionIndex: Int) : View.OnClickListener
{
    override fun onClick(view: View) {
        val dialog = buttonLayout.dialog

        // Index of the clicked button among the dialog's actions
        val action = q_2.d(actionIndex)

        // Values other than 0, 1 or 2 run no listeners, but auto-dismiss below still applies.
        when (action) {
            0 -> {
                LauncherUtils.invokeAll(dialog.positiveListeners, dialog)
                dialog.view.contentLayout
            }
            1 -> LauncherUtils.invokeAll(dialog.neutralListeners, dialog)
            2 -> LauncherUtils.invokeAll(dialog.negativeListeners, dialog)
        }

        if (dialog.autoDismissEnabled) {
            dialog.dismiss()
        }
    }
}
