package com.lib.request;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Where the request library keeps what it fetched: the resource lists as files under
 * &lt;external files&gt;/res, their versions in preferences, and the unpacked previews.
 */
public final class PrefUtils {
    public static final String PREFS_NAME = "request_prefs";
    public static final String VERSION_KEY = "_version";
    public static final String PREVIEW_DIR = "preview";

    private PrefUtils() {
    }

    /** The whole file as UTF-8 text, or "" when it cannot be read. */
    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
            return new String(bytes, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Deletes file, and a folder with everything in it. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** Stores the resource list json under key in &lt;external files&gt;/res. */
    public static void saveJson(Context context, String key, String json) {
        File dir = new File(context.getExternalFilesDir(null), "res");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveVersion(Context context, int version, String key) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(key + VERSION_KEY, version).apply();
    }
}
