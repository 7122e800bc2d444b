/*
 * Fetches one file over HTTP on a background thread, writes it to savePath and, when the URL ends
 * in .zip, unpacks it and collects the extracted files in name order; back on the main thread it
 * closes the progress dialog and reports to the handler. Callers must set the public fields before
 * execute(), because doInBackground reads them and appends to resultPaths instead of creating the
 * list.
 */
package download;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import app.util.FileSaveTask;

/**
 * Downloads the picture of a 3D wallpaper (sourceUrl) to savePath. A zip holds the layers of a
 * parallax wallpaper: it is unpacked next to savePath. The paths of the pictures go to
 * resultPaths, and handler gets message 1 (obj = resultPaths) or 2 on failure.
 */
public final class WallpaperDownloadTask extends AsyncTask<Void, Void, Boolean> {
    public final int mode;
    public ArrayList<String> resultPaths;
    public String sourceUrl;
    public String savePath;
    public String thumbUrl;
    public Handler handler;
    public Dialog progressDialog;

    public WallpaperDownloadTask(int mode) {
        this.mode = mode;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(sourceUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Any status other than 200 ends the task as a failure before any file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File file = new File(savePath);
            // Creates missing parent folders so the FileOutputStream can open savePath.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked once per 8 KB chunk, so a cancel stops the copy after the current
                    // buffer while try-with-resources still closes both streams.
                    if (isCancelled()) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                }
            }
            // Only the URL's suffix decides whether the download is unpacked; the saved file's
            // contents are not inspected.
            if (sourceUrl.endsWith(".zip")) {
                String folder = savePath + "_layers";
                if (!FileSaveTask.unzip(savePath, folder)) {
                    return false;
                }
                File[] layers = new File(folder).listFiles();
                if (layers == null) {
                    return false;
                }
                // Sorting by path fixes the layer order: 0.png, 1.png, 2.png come out in that
                // order, but 10.png would sort before 2.png.
                Arrays.sort(layers);
                for (File layer : layers) {
                    resultPaths.add(layer.getPath());
                }
            } else {
                resultPaths.add(savePath);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (handler != null) {
            // Message what is 1 on success and 2 on failure, and obj carries resultPaths in both
            // cases, which may hold entries added before a failure.
            handler.obtainMessage(done ? 1 : 2, resultPaths).sendToTarget();
        }
    }
}
