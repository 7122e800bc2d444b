package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded theme zip into its theme folder, then announces the new theme.
 */
public final class FileSaveTask extends AsyncTask<Void, Void, Boolean> {
    public final Context context;
    public final String zipPath;
    public final String folder;

    public FileSaveTask(Context context, String zipPath, String folder) {
        this.context = context.getApplicationContext();
        this.zipPath = zipPath;
        this.folder = folder;
    }

    /** Extracts every entry of zipPath below folder; entries that would leave it are skipped. */
    public static boolean unzip(String zipPath, String folder) {
        File root = new File(folder);
        root.mkdirs();
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            String rootPath = root.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                if (!target.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return folder != null && unzip(zipPath, folder);
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            Intent intent = new Intent("com.welrovan.themeaction_installed_theme");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
