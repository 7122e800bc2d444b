/*
 * Downloads a URL into a local file with progress reporting, then hands the file to FileSaveTask.
 * Mode 0 comes from the activity constructor and drives the activity's DownLoadButton. Mode 1
 * comes from the no-argument constructor and reads url, file, context and an optional
 * ProgressDialog in target, which the caller assigns before execute. onPreExecute prepares the UI.
 * doInBackground skips the copy when the local file already matches the content length, and
 * otherwise streams through a ProgressOutputStream. onProgressUpdate turns published values into a
 * button percentage or dialog KB, and onPostExecute starts FileSaveTask unless the task was
 * cancelled or failed. The activity and target fields swap roles between modes, so the mode
 * decides every cast.
 */
package app.store;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.umeng.analytics.MobclickAgent;

import app.gesture.LauncherUtils;
import app.theme.support.StringMathUtils;
import app.util.DownloadCancelListener;
import app.util.FileSaveTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ThemeDownloadTask extends AsyncTask {
    // 0: download shown on the activity's button, 1: download shown in a progress dialog
    public final int mode;
    // mode 0: the ThemeDownloadActivity, mode 1: the output stream
    public Object activity;
    public int counter;
    public Context context;
    public File file;
    public URL url;
    /**
     * Holds the content length reported by the connection, or -1 when the server gives none. It is
     * set in doInBackground and read by onProgressUpdate.
     */
    public int totalLength;
    // mode 0: the output stream, mode 1: the ProgressDialog
    public Object target;
    // Set when the download fails or ends short of the announced length.
    private boolean failed;

    /**
     * publishProgress is protected in AsyncTask, so classes in this package cannot call it on the
     * task directly; this static relays progress for them.
     */
    public static void relayProgress(ThemeDownloadTask task, Object[] progress) {
        task.publishProgress(progress);
    }

    public static void relayProgressCopy(ThemeDownloadTask task, Object[] progress) {
        task.publishProgress(progress);
    }

    /**
     * Copies in 8 KB chunks until end of stream and returns the byte count. An exception is
     * printed and ends the copy early, so the count can fall short of the stream length; the
     * caller compares it with totalLength. Both streams are closed in finally, including the
     * ProgressOutputStream.
     */
    public static int copyStream(InputStream input, ProgressOutputStream output) {
        int total = 0;
        byte[] buffer = new byte[8192];
        BufferedInputStream in = new BufferedInputStream(input, 8192);
        BufferedOutputStream out = new BufferedOutputStream(output, 8192);
        try {
            int read;
            while ((read = in.read(buffer, 0, 8192)) != -1) {
                out.write(buffer, 0, read);
                total += read;
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
                in.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return total;
    }

    /**
     * Works the same way as copyStream and is used by mode 1.
     */
    public static int copyStreamCopy(InputStream input, ProgressOutputStream output) {
        int total = 0;
        byte[] buffer = new byte[8192];
        BufferedInputStream in = new BufferedInputStream(input, 8192);
        BufferedOutputStream out = new BufferedOutputStream(output, 8192);
        try {
            int read;
            while ((read = in.read(buffer, 0, 8192)) != -1) {
                out.write(buffer, 0, read);
                total += read;
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
                in.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return total;
    }

    /**
     * Returns 0 for a null or missing file. Otherwise it uses available() of a freshly opened
     * FileInputStream as the size.
     */
    public static long getFileLength(File file) throws IOException {
        if (file == null) {
            return 0;
        }
        long fileLength = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            fileLength = (long) fis.available();
            fis.close();
        }
        return fileLength;
    }

    public ThemeDownloadTask() {
        this.mode = 1;
    }

    /**
     * Builds the URL and the target file first. The file is named after the last segment of the
     * URL path, so /themes/blue.zip is saved as storePath/blue.zip. storePath is created only when
     * LauncherUtils.defaultLauncher does not exist. A malformed URL is reported and leaves url and
     * file null. doInBackground then fails inside its try block, and onPostExecute skips the save
     * because file is null.
     */
    public ThemeDownloadTask(ThemeDownloadActivity activity, String strUrl, String storePath, ThemeDownloadActivity context) {
        this.mode = 0;
        this.activity = activity;
        this.counter = 0;
        this.context = context;
        if (!new File(LauncherUtils.defaultLauncher).exists()) {
            new File(storePath).mkdirs();
        }
        try {
            this.url = new URL(strUrl);
            this.file = new File(storePath, new File(this.url.getFile()).getName());
            this.url.getFile();
        } catch (Exception ex) {
            ex.printStackTrace();
            MobclickAgent.reportError(context, ex);
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0: {
                // State 1 is set here and replaced by 2 in onPostExecute. postInvalidate redraws
                // the button with the new state.
                DownLoadButton downLoadBtn = ((ThemeDownloadActivity) this.activity).downloadButton;
                if (downLoadBtn != null) {
                    downLoadBtn.state = 1;
                    downLoadBtn.postInvalidate();
                }
                return;
            }
            default: {
                ProgressDialog dialog = (ProgressDialog) this.target;
                if (dialog != null) {
                    dialog.setTitle("Downloading...");
                    dialog.setMessage(this.file.getName());
                    // Both numbers are in KB, because onProgressUpdate sets the max and the
                    // progress in KB.
                    dialog.setProgressNumberFormat("%1d KB/%2d KB");
                    dialog.setProgressStyle(1);
                    // Cancelling the dialog is routed to DownloadCancelListener, which is given
                    // this task.
                    dialog.setOnCancelListener(new DownloadCancelListener(this));
                    dialog.show();
                    // white rounded background with horizontal insets for the dialog window
                    MaterialShapeDrawable background = new MaterialShapeDrawable();
                    background.setFillColor(ColorStateList.valueOf(-1));
                    // The 16 dp corner is converted with the system density, so a density of 2.75
                    // gives 44 px.
                    background.setCornerSize((int) (16 * Resources.getSystem().getDisplayMetrics().density));
                    background.setColorFilter(-1, PorterDuff.Mode.SRC);
                    // The 40 px side insets are raw pixels and are not scaled by density.
                    InsetDrawable insetBackground = new InsetDrawable(background, 40, 0, 40, 0);
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(insetBackground);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        long len_sum = 0;
        switch (this.mode) {
            case 0:
                try {
                    URLConnection connection = this.url.openConnection();
                    if (connection != null) {
                        File file = this.file;
                        if (file != null) {
                            this.totalLength = connection.getContentLength();
                            // An existing file of exactly the content length is kept and 0 is
                            // returned without downloading. failed stays false, so onPostExecute
                            // still hands that file to FileSaveTask. With an unknown length of -1
                            // this never matches, because getFileLength never returns a negative
                            // value.
                            if (file.exists() && getFileLength(file) == ((long) this.totalLength)) {
                                file.getPath();
                                return 0L;
                            }
                            InputStream input = connection.getInputStream();
                            // In mode 0 the output stream is kept in target, because activity
                            // holds the ThemeDownloadActivity.
                            this.target = new ProgressOutputStream(this, file, 0);
                            // The first update carries two values: 0 and the total in KB, or -1
                            // when unknown. For example, 1,048,576 bytes gives 1024. Mode 1 uses
                            // this update to set the dialog's range, and mode 0 ignores it.
                            publishProgress(new Integer[]{0, Integer.valueOf(this.totalLength == -1 ? -1 : this.totalLength / 1024)});
                            len_sum = (long) copyStream(input, (ProgressOutputStream) this.target);
                            // A missing length (-1) cannot be checked, so only a known length that
                            // differs from the bytes copied is logged and marked as failed.
                            if (!(len_sum == ((long) this.totalLength) || this.totalLength == -1)) {
                                this.failed = true;
                                Log.e("DownLoaderTaskUtil", "Download incomplete bytesCopied=" + len_sum + ", length" + this.totalLength);
                            }
                            ((ProgressOutputStream) this.target).close();
                        }
                    }
                } catch (Exception e1) {
                    // An exception here marks the download as failed, so onPostExecute skips
                    // FileSaveTask. len_sum is returned as it stood when the exception was thrown.
                    this.failed = true;
                    e1.printStackTrace();
                }
                return len_sum;
            default:
                try {
                    URLConnection connection = this.url.openConnection();
                    if (connection != null) {
                        File file = this.file;
                        if (file != null) {
                            this.totalLength = connection.getContentLength();
                            if (file.exists() && getFileLength(file) == ((long) this.totalLength)) {
                                file.getName();
                                return 0L;
                            }
                            InputStream input = connection.getInputStream();
                            // In mode 1 the output stream goes into the activity field, because
                            // target holds the dialog.
                            this.activity = new ProgressOutputStream(this, file, 1);
                            publishProgress(new Integer[]{0, Integer.valueOf(this.totalLength == -1 ? -1 : this.totalLength / 1024)});
                            len_sum = (long) copyStreamCopy(input, (ProgressOutputStream) this.activity);
                            if (!(len_sum == ((long) this.totalLength) || this.totalLength == -1)) {
                                this.failed = true;
                                Log.e("DownLoaderTaskUtil", "Download incomplete bytesCopied=" + len_sum + ", length" + this.totalLength);
                            }
                            ((ProgressOutputStream) this.activity).close();
                        }
                    }
                } catch (Exception e1) {
                    this.failed = true;
                    e1.printStackTrace();
                }
                return len_sum;
        }
    }

    @Override
    public final void onProgressUpdate(Object[] params) {
        // A one-value update carries the bytes written so far. A two-value update carries the
        // start value and the total in KB.
        Integer[] values = (Integer[]) params;
        switch (this.mode) {
            case 0: {
                DownLoadButton downLoadBtn = ((ThemeDownloadActivity) this.activity).downloadButton;
                // Only one-value updates move the button. The 100L factor keeps the product in
                // long, so 30,000,000 bytes times 100 does not overflow int.
                if (downLoadBtn != null && values.length == 1 && this.totalLength > 0) {
                    // Percent from bytes, e.g. 512000 of 1024000 bytes gives 50. The totalLength
                    // > 0 check above skips an unknown length and a division by zero.
                    downLoadBtn.progress = (int) (values[0] * 100L / this.totalLength);
                    downLoadBtn.postInvalidate();
                }
                return;
            }
            default: {
                ProgressDialog dialog = (ProgressDialog) this.target;
                if (dialog != null) {
                    if (values.length > 1) {
                        int max = values[1];
                        // An unknown length of -1 makes the dialog indeterminate; otherwise the
                        // max is set in KB.
                        if (max == -1) {
                            dialog.setIndeterminate(true);
                        } else {
                            dialog.setMax(max);
                        }
                    } else {
                        // Bytes are converted to KB to match the max, so 524,288 bytes shows as
                        // 512.
                        dialog.setProgress(values[0] / 1024);
                    }
                }
                return;
            }
        }
    }

    /**
     * Mode 0 marks the button as finished. Both modes then hand the file to FileSaveTask unless
     * the task was cancelled or the download failed.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0: {
                ThemeDownloadActivity themeActivity = (ThemeDownloadActivity) this.activity;
                DownLoadButton downLoadBtn = themeActivity.downloadButton;
                // The button is marked finished even when the download was cancelled or failed.
                downLoadBtn.state = 2;
                downLoadBtn.postInvalidate();
                if (themeActivity.hintView != null) {
                    String[] themeNames = ThemeApplyActivity.themeNames;
                }
                // file is null only when the constructor could not parse the URL.
                if (!isCancelled() && !this.failed && this.file != null) {
                    File file = this.file;
                    String imagePath = file.getPath();
                    String fileFolder = null;
                    // The folder is built from LauncherUtils.defaultLauncher and the part of the
                    // decoded name before its first dot. For example, Blue%20Sky.zip gives
                    // Blue Sky, and a name without a dot is used whole.
                    String[] arrCategory = Uri.decode(file.getName()).split("\\.");
                    if (arrCategory[0] != null) {
                        fileFolder = StringMathUtils.appendTwoStrings(new StringBuilder().append(LauncherUtils.defaultLauncher), arrCategory[0], "/");
                    }
                    // FileSaveTask receives the context, the downloaded file's path and the target
                    // folder, and runs as its own AsyncTask.
                    new FileSaveTask(this.context, imagePath, fileFolder).execute(new Void[0]);
                }
                return;
            }
            default: {
                Dialog dialog = (ProgressDialog) this.target;
                // The dialog is dismissed only while it is showing, before the save is started.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!isCancelled() && !this.failed) {
                    File file = this.file;
                    String imagePath = file.getPath();
                    String fileFolder = null;
                    String[] arrCategory = Uri.decode(file.getName()).split("\\.");
                    if (arrCategory[0] != null) {
                        fileFolder = StringMathUtils.appendTwoStrings(new StringBuilder().append(LauncherUtils.defaultLauncher), arrCategory[0], "/");
                    }
                    new FileSaveTask(this.context, imagePath, fileFolder).execute(new Void[0]);
                }
                return;
            }
        }
    }
}
