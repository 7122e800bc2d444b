/*
 * Serves as a dialog callback that restores a backup from a content Uri. It copies the Uri's bytes
 * into the backup zip path, unzips that file, and restores from the backup directory. It then
 * posts a delayed action, dismisses the dialog and finishes the handler activity. Any Throwable
 * along the way shows a failure toast instead.
 */
package backup

import android.net.Uri
import android.os.Handler
import android.widget.Toast
import action.DelayedAction
import app.gesture.BitmapUtils
import com.solririo.launcher.backuphelper.RestoreBackupFileHandler
import com.afollestad.materialdialogs.MaterialDialog
import launcher.d3d.droid13.launcher.R
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class BackupFileCopier(val handler: RestoreBackupFileHandler, val uri: Uri) :
    (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        try {
            // A failed copy ends in the failure toast below; nothing is restored from it.
            val src: InputStream? = handler.contentResolver.openInputStream(uri)
            val createdFile = File(handler.backupZipPath)
            // Deleting first makes the copy start from an empty file.
            if (createdFile.exists()) createdFile.delete()
            createdFile.createNewFile()
            BufferedOutputStream(FileOutputStream(createdFile)).use { output ->
                BufferedInputStream(src).use { input ->
                    var len: Int
                    val buf = ByteArray(1024 * 256)
                    // read returns -1 at end of stream, which ends the loop; a null stream from
                    // openInputStream fails here too.
                    while (0 < input.read(buf, 0, buf.size).also { len = it }) output.write(buf, 0, len)
                }
            }
            RestoreBackupFileHandler.unzipBackup(handler)
            BitmapUtils.restoreFromDirectory(handler, File(handler.backupDir))
            Handler().postDelayed(DelayedAction(1), 1000)
            dialog.dismiss()

            handler.finish()
        } catch (e: Throwable) {
            Toast.makeText(handler, R.string.operation_failed, Toast.LENGTH_SHORT).show()
            dialog.dismiss()
            return
        }
        dialog.dismiss()
    }
}
