/*
 * Exercises the launcher's backup and restore. The first test seeds restored_prefs and a favorites
 * table, then makes and shares a backup from the settings' about page. It changes both and feeds
 * the shared URI back as the Restore entry's ACTION_GET_CONTENT result, then checks that the
 * original values return. The second test drives RestoreBackupFileHandler through the shadow
 * content resolver with an unreadable stream, a wrongly named file and an intent with no data.
 * confirm taps the dialog's positive button, so it is used only where the handler reaches its
 * dialog.
 */
package com.solririo.launcher.backuphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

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
import launcher.d3d.droid13.launcher.setting.SettingsActivity;

/**
 * A backup made on the settings' about page, shared, and picked again with its Restore entry
 * is, after the restore screen's OK, copied, unzipped and restored into the launcher's preferences
 * and database; a file that can't be read ends in the failure message and restores nothing, one that
 * is not a backup is refused, and without a file the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreJobTest {
    /**
     * Used by the unreadable-stream case, whose display-name cursor and stream are both registered
     * under this URI.
     */
    private static final Uri BACKUP = Uri.parse("content://downloads.test/launcher_backup.zip");

    private static RestoreBackupFileHandler confirm(Intent intent) {
        RestoreBackupFileHandler handler = Robolectric.buildActivity(RestoreBackupFileHandler.class, intent).setup().get();
        // Takes the most recently shown dialog, which must be the handler's MaterialDialog, and
        // clicks its positive button.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // Lets main-looper work queued by the click run before the caller asserts.
        ShadowLooper.idleMainLooper();
        return handler;
    }

    @Test
    public void aBackupFromTheAboutPageIsRestoredIntoThePreferencesAndTheDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("restored_prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("theme_icon_shape", "circle").commit();
        File db = context.getDatabasePath(LauncherProvider.DATABASE_NAME);
        // The databases directory may not exist yet in the test's data dir, so it is created
        // before SQLite opens the file.
        db.getParentFile().mkdirs();
        try (SQLiteDatabase sqlite = SQLiteDatabase.openOrCreateDatabase(db, null)) {
            sqlite.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT)");
            sqlite.execSQL("INSERT INTO favorites (title) VALUES ('Mail')");
        }

        // Back up and Share backup on the about page
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        FragmentManager fragments = settings.getSupportFragmentManager();
        ((PreferenceFragmentCompat) fragments.findFragmentById(R.id.content_frame)).findPreference("about").performClick();
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat about = (PreferenceFragmentCompat) fragments.findFragmentById(R.id.content_frame);
        about.findPreference("pref_more_backup").performClick();
        about.findPreference("pref_more_share_backup").performClick();
        // Share backup starts a chooser; the send intent sits inside it as EXTRA_INTENT, and that
        // intent's EXTRA_STREAM is the backup's URI.
        Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);

        // the layout and the preference change after the backup
        db.delete();
        // Square overwrites circle, so the later check for >circle< passes only if the restore
        // rewrote the preferences file.
        prefs.edit().putString("theme_icon_shape", "square").commit();

        // Restore: the shared file is picked and goes to the restore screen
        about.findPreference("pref_more_restore").performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker result is delivered by hand with the shared URI as data, and the settings
        // screen must then start the restore screen with it.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shared));
        RestoreBackupFileHandler handler = confirm(shadowOf(settings).getNextStartedActivity());

        assertTrue(handler.isFinishing());
        // The preferences are checked in the XML file on disk rather than through the
        // SharedPreferences object, whose in-memory copy could still hold square.
        String restoredPrefs = new String(Files.readAllBytes(new File(context.getApplicationInfo().dataDir,
                "shared_prefs/restored_prefs.xml").toPath()), StandardCharsets.UTF_8);
        // >circle< matches the value as element text, as in <string
        // name="theme_icon_shape">circle</string>.
        assertTrue(restoredPrefs, restoredPrefs.contains(">circle<"));
        // The favorites table went with the deleted database file, so finding its Mail row shows
        // the database came back from the backup.
        try (SQLiteDatabase restored = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor rows = restored.rawQuery("SELECT title FROM favorites", null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("Mail", rows.getString(0));
        }
    }

    @Test
    public void anUnreadableOrMissingFileRestoresNothing() {
        // Every read throws, so the content can be opened but never read.
        InputStream unreadable = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        RoboCursor cursor = new RoboCursor();
        // The cursor answers the display-name query with a backup file name, so the handler gets
        // as far as its dialog and the read.
        cursor.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME));
        cursor.setResults(new Object[][] {{"launcher_backup.zip"}});
        shadowOf(context.getContentResolver()).setCursor(BACKUP, cursor);
        shadowOf(context.getContentResolver()).registerInputStream(BACKUP, unreadable);
        RestoreBackupFileHandler handler = confirm(new Intent(Intent.ACTION_VIEW, BACKUP));

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.operation_failed),
                ShadowToast.getTextOfLatestToast());
        // The failed copy must leave no backup directory behind.
        assertFalse(new File(handler.getBackupDir()).exists());
        // a picked file that is not a backup is refused before anything is restored
        Uri notes = Uri.parse("content://downloads.test/notes.txt");
        cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME));
        cursor.setResults(new Object[][] {{"notes.txt"}});
        shadowOf(context.getContentResolver()).setCursor(notes, cursor);
        // confirm is not used here, since the wrong name is refused with a toast when the activity
        // is set up, before any dialog.
        handler = Robolectric.buildActivity(RestoreBackupFileHandler.class, new Intent(Intent.ACTION_VIEW, notes)).setup().get();
        assertEquals(context.getString(R.string.restore_failed_wrong_file), ShadowToast.getTextOfLatestToast());
        assertTrue(handler.isFinishing());
        // opened without a file, the screen closes at once
        assertTrue(Robolectric.buildActivity(RestoreBackupFileHandler.class, new Intent(Intent.ACTION_VIEW))
                .setup().get().isFinishing());
    }
}
