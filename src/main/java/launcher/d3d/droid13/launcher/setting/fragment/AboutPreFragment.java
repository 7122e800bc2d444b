/*
 * Builds the About preference screen and attaches click handlers. Help documents open through
 * HelpActivity, and the restart action relaunches the home activity and then kills the process.
 * Backups are a single zip at a fixed name in the app's external files folder, holding
 * shared_prefs and databases, and sharing reuses that zip or writes one first. Restore sends a
 * picked zip to RestoreBackupFileHandler through onActivityResult. showNoticesPrefDialog stands
 * alone and is static, recording a rated flag in the default preferences.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.preference.Preference;

import com.example.feedback_client.MainActivity;
import com.solririo.launcher.backuphelper.RestoreBackupFileHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.io.ByteStreamsKt;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.setting.HelpActivity;
import launcher.d3d.droid13.launcher.setting.dialog.LikeRateDialog;
import launcher.d3d.droid13.launcher.util.AppUtil;

/**
 * About page: version, terms of service, privacy policy, a launcher restart, and the backup that
 * RestoreBackupFileHandler restores. It also holds the rate prompt that the main page and the
 * prime gate show.
 */
public class AboutPreFragment extends SettingPreFragment {
    /**
     * Request code of the file picker, matched in onActivityResult.
     */
    private static final int REQUEST_RESTORE = 1;
    public static final String BACKUP_SUFFIX = ".zip";
    /**
     * Because the name is fixed, each new backup overwrites the previous one.
     */
    private static final String BACKUP_FILE = "launcher_backup" + BACKUP_SUFFIX;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_about);
        Preference version = findPreference("pref_version");
        // Each lookup is null-checked, so a key missing from the XML only skips its handler.
        if (version != null) {
            version.setSummary(AppUtil.getVersionName(getActivity()));
        }
        Preference terms = findPreference("pref_terms_of_service");
        if (terms != null) {
            terms.setOnPreferenceClickListener(preference -> {
                HelpActivity.start(getActivity(), HelpActivity.TERMS_OF_SERVICE);
                return true;
            });
        }
        Preference privacy = findPreference("pref_privacy_policy");
        if (privacy != null) {
            privacy.setOnPreferenceClickListener(preference -> {
                HelpActivity.start(getActivity(), HelpActivity.PRIVACY_POLICY);
                return true;
            });
        }
        Preference restart = findPreference("pref_restart_launcher");
        if (restart != null) {
            restart.setOnPreferenceClickListener(preference -> {
                restartLauncher(getActivity());
                return true;
            });
        }
        Preference backup = findPreference("pref_more_backup");
        if (backup != null) {
            backup.setOnPreferenceClickListener(preference -> {
                // writeBackup shows its own failure toast and returns null, so only success is
                // reported here.
                File file = writeBackup(getActivity());
                if (file != null) {
                    Toast.makeText(getActivity(), getString(R.string.backup_saved, file.getPath()), Toast.LENGTH_LONG).show();
                }
                return true;
            });
        }
        Preference restore = findPreference("pref_more_restore");
        if (restore != null) {
            restore.setOnPreferenceClickListener(preference -> {
                // The picked document comes back in onActivityResult under REQUEST_RESTORE.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("application/zip")
                        .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_RESTORE);
                return true;
            });
        }
        Preference share = findPreference("pref_more_share_backup");
        if (share != null) {
            share.setOnPreferenceClickListener(preference -> {
                Activity activity = getActivity();
                // the backup made last, or a new one when there is none
                File file = new File(activity.getExternalFilesDir(null), BACKUP_FILE);
                if (!file.exists()) {
                    // This may be null when writing fails, and then nothing is shared.
                    file = writeBackup(activity);
                }
                if (file != null) {
                    // The file is handed over as a FileProvider content URI with the authority
                    // package name plus ".provider", and the read grant lets the receiving app
                    // open it.
                    Intent send = new Intent(Intent.ACTION_SEND).setType("application/zip")
                            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                                    activity.getPackageName() + ".provider", file))
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(send, getString(R.string.more_share_backup)));
                }
                return true;
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the picked file goes to the restore screen, which asks before it replaces anything
        if (requestCode == REQUEST_RESTORE && resultCode == Activity.RESULT_OK && data != null) {
            // An explicit ACTION_VIEW intent carries the picked URI, and the read grant is passed
            // on so that the restore screen can read it too.
            startActivity(new Intent(Intent.ACTION_VIEW, data.getData(), getActivity(), RestoreBackupFileHandler.class)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
    }

    /**
     * Zips the preferences and the databases under their folders' names, which
     * RestoreBackupFileHandler unpacks back into the data folder; null when it can't be written.
     */
    static File writeBackup(Context context) {
        // The app's private data folder, which is the parent of shared_prefs and databases.
        File dataDir = new File(context.getApplicationInfo().dataDir);
        File backup = new File(context.getExternalFilesDir(null), BACKUP_FILE);
        // try-with-resources finishes and closes the zip. An IOException from any file ends the
        // whole backup with a toast and a null result.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(backup))) {
            // Entry names are relative, such as shared_prefs/name.xml, so the archive has these
            // two top folders.
            addToZip(out, new File(dataDir, "shared_prefs"), "shared_prefs");
            addToZip(out, new File(dataDir, "databases"), "databases");
            return backup;
        } catch (IOException e) {
            Toast.makeText(context, R.string.operation_failed, Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String name) throws IOException {
        // listFiles returns null for a plain file or a missing path. Files therefore go to the
        // else branch, and a missing folder adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Recurses, adding each child's name to the entry path.
                addToZip(out, child, name + "/" + child.getName());
            }
        } else if (file.isFile()) {
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(file)) {
                // Copies the file into the current entry in 8192-byte chunks.
                ByteStreamsKt.copyTo(in, out, 8192);
            }
            out.closeEntry();
        }
    }

    @Override
    public final String getTitle() {
        // getResources throws IllegalStateException while the fragment is detached, and then the
        // base title is used.
        try {
            return getResources().getString(R.string.pref_common_about_title);
        } catch (Exception e) {
            return super.getTitle();
        }
    }

    /** Opens the home screen anew and ends this process, so the launcher starts from scratch. */
    static void restartLauncher(Activity activity) {
        // setPackage limits the home intent to this app's own home activity, and the NEW_TASK and
        // CLEAR_TASK flags start it in a fresh task.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(activity.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(home);
        // The home intent is sent first and this task's activities are finished, and only then is
        // the process killed.
        activity.finishAffinity();
        // Killing the process ends every component running in it, not only this activity.
        Process.killProcess(Process.myPid());
    }

    /**
     * The rate prompt: "rate" opens the store page of this app and marks the app as rated,
     * "feedback" opens the feedback screen.
     */
    public static void showNoticesPrefDialog(Activity activity) {
        // A missing or finishing activity cannot host a dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Context context = activity;
        final LikeRateDialog dialog = new LikeRateDialog(context);
        dialog.setGoButtonOnclickListener(() -> {
            // key_already_rate goes into the default shared preferences, and apply writes it
            // asynchronously.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("key_already_rate", true).apply();
            AppUtil.gotoGooglePlay(context, context.getPackageName());
            dialog.dismiss();
        });
        dialog.setFeedbackButtonOnclickListener(() -> {
            // The feedback button opens the feedback client's MainActivity.
            context.startActivity(new Intent(context, MainActivity.class));
            dialog.dismiss();
        });
        dialog.show();
    }
}
