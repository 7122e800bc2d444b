/*
 * Restores a launcher backup from a file another app opens with this activity. onCreate derives
 * two paths under the external cache dir and checks that the chosen file's display name ends with
 * backupSuffix. It then shows a warning dialog whose OK action is handed to BackupFileCopier with
 * this activity and the URI. The companion's unzipBackup reads the paths stored on an instance, so
 * it only works on an activity whose onCreate has already set them. It extracts backup.zip into
 * the backup folder, using copyStream for each entry.
 */
package com.solririo.launcher.backuphelper

import app.gesture.LauncherUtils
import app.util.SdkUtils
import android.os.Bundle
import android.provider.OpenableColumns
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import backup.BackupFileCopier
import backup.FinishActivityAction

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss

import com.solririo.launcher.R

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile

class RestoreBackupFileHandler : AppCompatActivity() {

    /**
     * Both stay empty until onCreate fills them from externalCacheDir, and unzipBackup reads them
     * from the instance it is given.
     */
    var backupZipPath: String = ""
    var backupDir: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // With no external cache dir there is nowhere to put the backup files, so the activity
        // closes before any path is built.
        if (externalCacheDir == null) {
            finish()
            return
        }
        // For a cache dir of /x/cache this gives /x/cache/backup and /x/cache/backup.zip, so the
        // archive sits beside the folder it is unpacked into.
        backupDir = externalCacheDir.toString() + File.separator + "backup"
        backupZipPath = externalCacheDir.toString() + File.separator + "backup.zip"

        // Without a data URI there is nothing to restore: the screen closes.
        val uri = intent.data ?: run {
            finish()
            return
        }
        var ok = false
        // A null cursor, an empty cursor or a null name all leave ok false, and use closes the
        // cursor on every path.
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null).use {
            if (it != null && it.count > 0) {
                it.moveToFirst()
                val displayName = it.getString(0)
                if (displayName != null && displayName.endsWith(backupSuffix)) {
                    ok = true
                }
            }
        }
        if (!ok) {
            Toast.makeText(this@RestoreBackupFileHandler, R.string.restore_failed_wrong_file, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // Cancel finishes the activity itself, and onDismiss also gets FinishActivityAction, so
        // closing the dialog any way leads there.
        MaterialDialog(this).apply {
            title(R.string.dlg_title_warning)
            message(R.string.restore_notice_wc)
            positiveButton(android.R.string.ok, click = BackupFileCopier(this@RestoreBackupFileHandler, uri))
            negativeButton(android.R.string.cancel) {
                finish()
            }
            onDismiss(FinishActivityAction(this@RestoreBackupFileHandler))
        }.show()
    }

    companion object {
        var backupSuffix = ""

        /**
         * If the archive is missing, nothing happens. An existing backup folder is deleted first
         * so its old files cannot mix with the new archive's, then it is recreated. If the zip
         * cannot be opened, the method returns and leaves that folder empty.
         */
        fun unzipBackup(restoreBackupFileHandler: RestoreBackupFileHandler) {
            val backupZipFile = File(restoreBackupFileHandler.backupZipPath)
            if (backupZipFile.exists()) {
                val backupDir = File(restoreBackupFileHandler.backupDir)
                if (backupDir.exists()) {
                    LauncherUtils.deleteFolderTree(restoreBackupFileHandler.backupDir)
                }
                backupDir.mkdirs()
                val backupZipFileZip: ZipFile
                try {
                    backupZipFileZip = ZipFile(backupZipFile)
                } catch (e: ZipException) {
                    e.printStackTrace()
                    return
                } catch (e: IOException) {
                    e.printStackTrace()
                    return
                } catch (e: IllegalArgumentException) {
                    return
                }
                try {
                    val entryEnum = backupZipFileZip.entries()
                    while (entryEnum.hasMoreElements()) {
                        val entry = entryEnum.nextElement() as ZipEntry
                        if (entry.isDirectory) {
                            continue
                        }
                        val f = File(restoreBackupFileHandler.backupDir, entry.name)
                        // A name such as ../x resolves outside backupDir, and the break then stops
                        // extraction, so no later entries are written.
                        val canonicalPath = f.getCanonicalPath()
                        if (!canonicalPath.startsWith(restoreBackupFileHandler.backupDir)) {
                            break
                        }
                        // Entries that would resolve outside the archive's folder are skipped
                        val parentFile = backupZipFile.parentFile
                        val zipEntryFile = File(parentFile, entry.name)
                        try {
                            val zipEntryFileCanonicalPath = zipEntryFile.canonicalPath
                            if (!zipEntryFileCanonicalPath.startsWith(parentFile.canonicalPath)) {
                                throw SecurityException(String.format("Found Zip Path Traversal Vulnerability with %s", zipEntryFileCanonicalPath))
                            }
                        } catch (e: SecurityException) {
                            continue
                        }
                        try {
                            // Any exception from this check also ends the whole loop, not just
                            // this entry.
                            SdkUtils.checkZipPath(f, restoreBackupFileHandler.backupDir)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            break
                        }
                        if (!f.parentFile.exists()) {
                            f.parentFile.mkdirs()
                        }
                        // copyStream closes both its buffered wrappers, which in turn close fis
                        // and fos.
                        val fis = backupZipFileZip.getInputStream(entry)
                        val fos = FileOutputStream(f)
                        copyStream(fis, fos)
                        fos.close()
                    }
                } catch (e: ZipException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                } finally {
                    try {
                        backupZipFileZip.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Copies in chunks of 8192 bytes until read returns -1, so a 20000-byte entry is written
         * as 8192, 8192 and 3616 bytes. I/O errors are only printed, so the caller cannot tell a
         * full copy from a partial one.
         */
        fun copyStream(instream: InputStream, outstream: FileOutputStream) {
            val buffersize = 8192
            val buffer = ByteArray(buffersize)
            val `in` = BufferedInputStream(instream, buffersize)
            val out = BufferedOutputStream(outstream, buffersize)
            var count: Int
            try {
                while (`in`.read(buffer, 0, buffersize).also { count = it } != -1) {
                    out.write(buffer, 0, count)
                }
                out.flush()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    `in`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
