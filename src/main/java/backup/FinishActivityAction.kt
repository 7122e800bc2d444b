package backup

import com.solririo.launcher.backuphelper.RestoreBackupFileHandler
import dialogs.DialogBuilder

/**
 * Closes the restore screen without dismissing the dialog itself.
 */
class FinishActivityAction(val handler: RestoreBackupFileHandler) :
    (DialogBuilder) -> Unit {
    override fun invoke(dialog: DialogBuilder) {
        handler.finish()
    }
}
