package com.solririo.launcher.backuphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import launcher.d3d.droid13.launcher.LauncherProvider;
import launcher.d3d.droid13.launcher.R;

/**
 * J37: a backup file opened with RestoreBackupFileHandler is, after the warning's OK, copied,
 * unzipped and restored into the launcher's preferences and database; a file that can't be read
 * ends in the failure message and restores nothing, and without a file the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreJobTest {
    private static final Uri BACKUP = Uri.parse("content://downloads.test/launcher_backup.zip");

    private RestoreBackupFileHandler openAndConfirm(InputStream content) {
        Context context = RuntimeEnvironment.getApplication();
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME));
        cursor.setResults(new Object[][] {{"launcher_backup.zip"}});
        ContentResolver resolver = context.getContentResolver();
        shadowOf(resolver).setCursor(BACKUP, cursor);
        shadowOf(resolver).registerInputStream(BACKUP, content);
        RestoreBackupFileHandler handler = Robolectric.buildActivity(RestoreBackupFileHandler.class,
                new Intent(Intent.ACTION_VIEW, BACKUP)).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return handler;
    }

    @Test
    public void aBackupIsRestoredIntoThePreferencesAndTheDatabase() throws Exception {
        File db = File.createTempFile("backup", ".db");
        db.delete();
        SQLiteDatabase sqlite = SQLiteDatabase.openOrCreateDatabase(db, null);
        sqlite.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT)");
        ContentValues values = new ContentValues();
        values.put("title", "Mail");
        sqlite.insert("favorites", null, values);
        sqlite.close();
        String prefs = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n"
                + "<map><string name=\"theme_icon_shape\">circle</string></map>\n";
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("shared_prefs/restored_prefs.xml"));
            out.write(prefs.getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("databases/" + LauncherProvider.DATABASE_NAME));
            out.write(Files.readAllBytes(db.toPath()));
        }

        RestoreBackupFileHandler handler = openAndConfirm(new ByteArrayInputStream(zip.toByteArray()));

        assertTrue(handler.isFinishing());
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("circle", context.getSharedPreferences("restored_prefs", Context.MODE_PRIVATE)
                .getString("theme_icon_shape", null));
        try (SQLiteDatabase restored = SQLiteDatabase.openDatabase(
                context.getDatabasePath(LauncherProvider.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor rows = restored.rawQuery("SELECT title FROM favorites", null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("Mail", rows.getString(0));
        }
    }

    @Test
    public void anUnreadableOrMissingFileRestoresNothing() {
        InputStream unreadable = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }
        };
        RestoreBackupFileHandler handler = openAndConfirm(unreadable);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.operation_failed),
                ShadowToast.getTextOfLatestToast());
        assertFalse(new File(handler.getBackupDir()).exists());
        // opened without a file, the screen closes at once
        assertTrue(Robolectric.buildActivity(RestoreBackupFileHandler.class, new Intent(Intent.ACTION_VIEW))
                .setup().get().isFinishing());
    }
}
