/*
 * Fetches one preview zip: download() writes it beside dir as "<dir name>.zip", unzip() flattens
 * its entries into dir and deletes the zip, and then the views listed under urlZip in
 * Request.pendingViews are served on the main thread. That map is shared with the code that queues
 * the views, so it is only touched under its own lock, and the entry is removed so each waiting
 * list is served once.
 */
package task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lib.request.PrefUtils;
import com.lib.request.R;
import com.lib.request.Request;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Downloads a zip of preview images, unpacks it into dir, then shows each image in the views that
 * were waiting for this zip (tagged with its url and their image's path).
 */
public final class HighlightRunnable implements Runnable {
    /**
     * find() tries these in this order, so a ".png" file wins over the others with the same base
     * name.
     */
    private static final String[] EXTENSIONS = {".png", ".9.png", ".jpg", ".jpeg", ".svg"};

    public final Context context;
    public final File dir;
    public final String urlZip;

    public HighlightRunnable(Context context, File dir, String urlZip) {
        // Holding the application context keeps the runnable from holding an activity while it
        // runs in the background.
        this.context = context.getApplicationContext();
        this.dir = dir;
        this.urlZip = urlZip;
    }

    @Override
    public void run() {
        try {
            unzip(download());
        } catch (IOException e) {
            // A failed download or unpack removes dir so a half-filled folder is not kept; the
            // waiting views are still cleared below even then.
            PrefUtils.deleteFile(dir);
        }
        ArrayList<WeakReference<View>> waiting;
        synchronized (Request.pendingViews) {
            waiting = Request.pendingViews.remove(urlZip);
        }
        if (waiting == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (WeakReference<View> ref : waiting) {
                View view = ref.get();
                // Skips views that are gone or whose tag now holds another zip's url.
                if (view == null || !urlZip.equals(view.getTag(R.id.__preview_tags))) {
                    continue;
                }
                File image = find((String) view.getTag(R.id.__preview_file));
                // Both tags are cleared before loading, so the view no longer counts as waiting
                // even when no image is found.
                view.setTag(R.id.__preview_tags, null);
                view.setTag(R.id.__preview_file, null);
                if (image != null) {
                    Request.setLocalPreview(context, view, image, 0, null);
                }
            }
        });
    }

    private File download() throws IOException {
        // For dir /cache/previews/themeA the zip is /cache/previews/themeA.zip.
        File zip = new File(dir.getParentFile(), dir.getName() + ".zip");
        zip.getParentFile().mkdirs();
        try (Response response = new OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(urlZip).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A non-success status or a missing body becomes an IOException, which run()
                // handles like any other failure.
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(zip)) {
                copy(in, out);
            }
        }
        return zip;
    }

    private void unzip(File zip) throws IOException {
        dir.mkdirs();
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Only the entry's last name is kept, so "a/b/icon.png" lands as dir/icon.png;
                // entries whose canonical path falls outside dir are skipped.
                File out = new File(dir, new File(entry.getName()).getName());
                if (entry.isDirectory() || !out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
            }
        } finally {
            // The zip is deleted whether unpacking succeeded or not.
            zip.delete();
        }
    }

    /** The image that path (its ".svg" variant) names, in whichever format the zip holds it. */
    private static File find(String path) {
        if (path == null) {
            return null;
        }
        // "icon.svg" becomes "icon", then icon.png, icon.9.png, icon.jpg, icon.jpeg and icon.svg
        // are tried in turn; a path not ending in ".svg" gets each extension appended to the whole
        // path.
        String base = path.endsWith(".svg") ? path.substring(0, path.length() - 4) : path;
        for (String extension : EXTENSIONS) {
            File file = new File(base + extension);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
