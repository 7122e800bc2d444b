package app.store;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The file a ThemeDownloadTask writes to; each write publishes the bytes written so far
 * (mode 0 for the download button, mode 1 for the progress dialog).
 */
public final class ProgressOutputStream extends FileOutputStream {
    public final ThemeDownloadTask task;
    public final int mode;
    public int written;

    public ProgressOutputStream(ThemeDownloadTask task, File file, int mode) throws FileNotFoundException {
        super(file);
        this.task = task;
        this.mode = mode;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        super.write(buffer, offset, count);
        written += count;
        Integer[] progress = new Integer[]{written};
        if (mode == 0) {
            ThemeDownloadTask.relayProgress(task, progress);
        } else {
            ThemeDownloadTask.relayProgressCopy(task, progress);
        }
    }
}
