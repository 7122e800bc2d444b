/*
 * Dialog callback that ignores the dialog and finishes the handler activity it was given.
 */
package backup

import com.solririo.launcher.backuphelper.RestoreBackupFileHandler
import com.afollestad.materialdialogs.MaterialDialog

class FinishActivityAction(val handler: RestoreBackupFileHandler) :
    (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        handler.finish()
    }
}
