/*
 * Static helpers that mix toasts and SDK checks with the files of the wallpaper store. Three
 * public paths under the external storage root are built when the class loads. init creates the
 * picture and thumbnail directories, and saveBitmapFile calls it before each write. The catalogue
 * text is written by saveWallpaperJson, read back by loadWallpaperJson and turned into
 * WallpaperData by parseWallpapers, whose local path points into storageDir. loadLocalWallpapers
 * lists only pictures that have a PNG thumbnail whose name baseName derives from the picture. Most
 * failures are printed and become null, an empty or partial list, or no action.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import app.model.WallpaperData;

/**
 * Toasts, version checks, stream closing and the files of the wallpaper store: the online
 * catalogue saved by WallpaperTabActivity, and the local wallpapers (a picture and its
 * thumbnail) under storageDir.
 */
public final class ToastUtils {
    /**
     * These fields are public and not final. thumbnailDir is built from storageDir only once, at
     * class load, so reassigning storageDir later does not move thumbnailDir.
     */
    public static String storageDir = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/wallpaper/local/";
    public static String thumbnailDir = storageDir + "thumbnail/";
    public static String wallpaperJsonPath = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/wallpaper/wallpaper_store.json";

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeToast(Context context, int duration, CharSequence text) {
        return Toast.makeText(context, text, duration);
    }

    /** The toast shown when a wallpaper is applied from the recommendation screen. */
    public static void show(Context context) {
        // Shows the framework's own OK string for the short duration.
        Toast.makeText(context, context.getString(android.R.string.ok), Toast.LENGTH_SHORT).show();
    }

    public static int dp2px(Context context, float dp) {
        // The same conversion as ScreenUtils.dpToPx, and it also truncates, so 1.5 dp at density
        // 3.0 gives 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /**
     * The value of the range that holds the angle: ranges are (start, value) pairs in rising
     * order, each range running up to the next start. An angle outside them gives 0.
     */
    public static double findWeight(double angle, java.util.List ranges) {
        // The loop stops one pair before the end because the last pair only closes the range
        // before it, so its value is never returned. Starts are inclusive and ends exclusive: with
        // (0,1.0),(90,0.5),(180,0.2), angle 45 gives 1.0, 90 gives 0.5, and 180 gives 0. A list
        // with fewer than two pairs always gives 0.
        for (int i = 0; i < ranges.size() - 1; i++) {
            kotlin.Pair start = (kotlin.Pair) ranges.get(i);
            kotlin.Pair end = (kotlin.Pair) ranges.get(i + 1);
            if (angle >= ((Number) start.getFirst()).doubleValue() && angle < ((Number) end.getFirst()).doubleValue()) {
                return ((Number) start.getSecond()).doubleValue();
            }
        }
        // Reached for an angle below the first start, at or above the last start, or in a list too
        // short to form a range.
        return 0;
    }

    public static boolean isApi24Plus() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean useSystemApi() {
        // This is the same test as isApi24Plus.
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean shouldUseImmersiveMode() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static void closeInput(InputStream in) {
        if (in != null) {
            try {
                // A null stream is skipped and any error on close is swallowed, so this can be
                // called from cleanup code without its own try.
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeOutput(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void init() {
        // mkdirs also creates missing parents, and its result is ignored, so a directory that
        // already exists or cannot be made gives no error here.
        new File(storageDir).mkdirs();
        new File(thumbnailDir).mkdirs();
    }

    public static void saveList(ArrayList list, SharedPreferences prefs, String key) {
        // Stores the list as a JSON array string under key. apply writes in the background, and
        // loadList reads each element back as a string.
        prefs.edit().putString(key, new JSONArray(list).toString()).apply();
    }

    public static void loadList(ArrayList list, SharedPreferences prefs, String key) {
        // The list is cleared first. A parse failure therefore leaves it empty, or holding only
        // the elements read before the failure.
        list.clear();
        try {
            // A missing key gives "[]" and so an empty list.
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearList(Context context) {
        // Removes only the picPreURL entry; the context is used only to reach the default
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("picPreURL").apply();
    }

    /** The saved catalogue of the online wallpaper store, or null before the first download. */
    public static String loadWallpaperJson() {
        File file = new File(wallpaperJsonPath);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. read may return fewer bytes than asked, so
            // the loop repeats; if the file ends early, only the bytes actually read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            // UTF-8 matches the encoding that saveWallpaperJson writes.
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveWallpaperJson(String json) {
        File file = new File(wallpaperJsonPath);
        // The parent directories are created first. FileOutputStream then replaces any older
        // catalogue rather than appending to it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** {"wallpapers":[{"name","url","imageUrl","key","category","isLatest","tags":[…]}]} */
    public static ArrayList<WallpaperData> parseWallpapers(String json) {
        ArrayList<WallpaperData> list = new ArrayList<>();
        try {
            // Text that is not valid JSON, or has no wallpapers array, throws. The list then comes
            // back holding only the entries parsed before the failure, which may be none.
            JSONArray array = new JSONObject(json).getJSONArray("wallpapers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                WallpaperData data = new WallpaperData();
                data.name = object.optString("name");
                // The local file is named after the entry: a name of sea gives storageDir +
                // "sea.jpg", and an empty name gives ".jpg".
                data.path = storageDir + data.name + ".jpg";
                data.url = object.optString("url");
                data.imageUrl = object.optString("imageUrl");
                // When the entry has no key, its imageUrl is used as the key.
                data.key = object.optString("key", data.imageUrl);
                data.category = object.optString("category");
                // A missing isLatest reads as false.
                data.isLatest = object.optBoolean("isLatest");
                JSONArray tags = object.optJSONArray("tags");
                if (tags != null) {
                    for (int j = 0; j < tags.length(); j++) {
                        // A tag that getString cannot read throws and ends the whole parse, and
                        // the current entry is not added.
                        data.tags.add(tags.getString(j));
                    }
                }
                list.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Saves a thumbnail of a local wallpaper as PNG; recycle frees the bitmap afterwards. */
    public static void saveBitmapFile(String name, Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return;
        }
        // Makes sure thumbnailDir exists before the file is opened.
        init();
        try (FileOutputStream out = new FileOutputStream(new File(thumbnailDir, name))) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bitmap is recycled even when writing failed, so a caller that passes true must not
        // use it afterwards.
        if (recycle) {
            bitmap.recycle();
        }
    }

    /** The pictures of the local wallpapers (each has a thumbnail), newest first. */
    public static ArrayList<String> loadLocalWallpapers() {
        ArrayList<String> paths = new ArrayList<>();
        // Keeps regular files in storageDir that have a thumbnail with the same base name: sea.jpg
        // is listed only if thumbnail/sea.png exists. The thumbnail directory itself is skipped
        // because it is not a file.
        File[] files = new File(storageDir).listFiles(file -> file.isFile()
                && new File(thumbnailDir, baseName(file.getName()) + ".png").exists());
        // listFiles returns null when the directory is missing or cannot be read, and that gives
        // an empty list.
        if (files == null) {
            return paths;
        }
        // The comparison uses b before a so that later modification times come first.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }

    /** The file name without its extension. */
    public static String baseName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // A dot at index 0 does not count, so .nomedia stays whole. a.b.jpg gives a.b, and a name
        // with no dot is returned unchanged.
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    public static void deleteWallpaper(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // fileName is relative to storageDir. Null or empty names are ignored, as is the
            // result of delete.
            new File(storageDir, fileName).delete();
        }
    }

    public static void deleteThumbnail(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // The name must include the .png extension that saveBitmapFile was given.
            new File(thumbnailDir, fileName).delete();
        }
    }
}
