/*
 * Manages a wallpaper and sticker store under a hidden folder on external storage: static fields
 * fix the folder layout, and static methods read and write files there, parse config JSON into
 * ImageItem lists, list and order stored wallpapers, and build a screen-sized bitmap of the
 * current system wallpaper. The derived paths are computed from rootDir once when the class loads,
 * so reassigning rootDir later does not move them. The parsing, reading and writing methods catch
 * their failures and return an empty list, empty string, zero or nothing instead of throwing.
 */
package app.util2;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdSorter;
import app.theme.support.StringMathUtils;
import app.util.sort.OrderComparator;
import model.ImageItem;
import launcher.d3d.droid13.launcher.R;
import util.TimeUtils;

public abstract class RenmeRiaPaths {

    /**
     * Ends with a separator, so each derived path below is rootDir followed by a bare folder or
     * file name; the storage root is read once at class load.
     */
    public static String rootDir = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/wallpaper/renmeRia/";
    public static String wallpaperConfigPath = StringMathUtils.appendTwoStrings( new StringBuilder(),rootDir, "renmeria_cfg_new");
    public static String stickerConfigPath = StringMathUtils.appendTwoStrings( new StringBuilder(),rootDir, "sticker_cfg");
    public static String dynamicPicDir = StringMathUtils.appendTwoStrings( new StringBuilder(),rootDir, "launcher_dynamic_pic");
    public static String diyJsonDir = StringMathUtils.appendTwoStrings( new StringBuilder(),rootDir, "diyJson");
    public static String diyOriginalDir = StringMathUtils.appendTwoStrings( new StringBuilder(),rootDir, "diyOriginal");
    public static String renmeRiaDir = StringMathUtils.appendTwoStrings( new StringBuilder(),rootDir, "renmeRia");
    public static String renmeRiaStaticDir = StringMathUtils.appendTwoStrings( new StringBuilder(),rootDir, "renmeRiaStatic");
    public static String diyLiveStickerZipDir = StringMathUtils.appendTwoStrings( new StringBuilder(),rootDir, "/diyLiveStickerZip/");
    public static String diyLiveStickerUnzipDir = StringMathUtils.appendTwoStrings( new StringBuilder(),rootDir, "/diyLiveStickerUnZip/");
    public static String diyCropDir = StringMathUtils.appendTwoStrings( new StringBuilder(),rootDir, "diyCrop");
    public static String diyStickerDir = StringMathUtils.appendTwoStrings( new StringBuilder(),rootDir, "diySticker");

    /**
     * Deletes the file when its size in whole kilobytes is at most one, so under 2048 bytes: 2047
     * bytes gives 1 and is deleted, 2048 gives 2 and is kept. Returns whether the file still
     * exists afterwards: false means it was missing or removed, true means it was kept or the
     * delete failed.
     */
    public static boolean deleteIfTiny(String path) {
        File file = new File(path);
        if (file.exists()) {
            if ((int) file.length() / 1024 <= 1)
                file.delete();
        }
        return file.exists();
    }

    /**
     * Removes the stored copies of one item in the renmeRia, renmeRiaStatic, diyJson and
     * diyOriginal folders, all keyed by the base name of path; delete results are ignored, so
     * missing files are not an error.
     */
    public static void deleteRenmeRiaFiles(String path) {
        // Without ".png" a trailing dot is added so getBaseName finds a dot after the last slash
        // and keeps the whole last segment: "w/a.b" becomes "w/a.b." and yields "a.b", while
        // "w/abc.png" yields "abc".
        if (!path.contains(".png"))
            path += ".";
        File renmeRiaFile = new File(renmeRiaDir + File.separator + getBaseName(path)+ ".png");

        File renmeRiaStaticFile = new File(renmeRiaStaticDir + File.separator + getBaseName(path) + ".png");

        // The JSON copy is stored under the bare base name, with no extension.
        File diyJsonFile = new File(diyJsonDir + File.separator + getBaseName(path));

        File diyOriginalFile = new File(diyOriginalDir + File.separator + getBaseName(path)+ ".png");

        renmeRiaFile.delete();
        renmeRiaStaticFile.delete();
        diyJsonFile.delete();
        diyOriginalFile.delete();
    }

    public static String getBaseName(String path) {
        // Returns null when the path has no "/" or no "." after the last "/". Only the last dot counts, so
        // "a/b.c.png" gives "b.c".
        String ret = null;
        int lastDirIndex = path.lastIndexOf("/");
        int lastDotIndex = path.lastIndexOf(".");
        if (lastDirIndex != -1 && lastDotIndex > lastDirIndex)
            ret = path.substring(lastDirIndex + 1, lastDotIndex);
        return ret;
    }

    /**
     * Reads the launcher_dynamic_pic array into ImageItems. name and category_name are required,
     * and an empty category_name also throws JSONException; any such exception ends the loop and
     * returns the items built so far. preview_url and url are optional and become "" when absent.
     */
    public static ArrayList parseDynamicPics(String jsonString) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONObject response = new JSONObject(jsonString);
            JSONArray launcherDynamicArray = response.getJSONArray("launcher_dynamic_pic");
            for (int i = 0; i < launcherDynamicArray.length(); i++) {
                ImageItem item = new ImageItem();
                JSONObject jsonObject = launcherDynamicArray.getJSONObject(i);
                item.name = jsonObject.getString("name");
                JSONArray categoryNames = jsonObject.getJSONArray("category_name");
                item.category = (String)categoryNames.get(0);
                item.previewUrl = jsonObject.optString("preview_url");
                item.url = jsonObject.optString("url");
                // The local file name comes from the raw preview URL, before the encoding below,
                // so added percent escapes never reach the path.
                String stickerPath = getBaseName(item.previewUrl);
                item.localPath = diyStickerDir + File.separator + stickerPath + ".png";
                // Uri.encode keeps letters, digits, its always-allowed marks and the characters
                // listed here, so ':', '/', '?', '&', '=' and existing '%' escapes keep the URL's
                // structure while spaces and non-ASCII text are percent-encoded.
                item.previewUrl = Uri.encode(item.previewUrl, "-![.:/,%?&=]");
                item.url = Uri.encode(item.url, "-![.:/,%?&=]");
                // Items with an empty preview URL are dropped only after being built; encoding
                // keeps an empty string empty.
                if (!TextUtils.isEmpty(item.previewUrl))
                    arrayList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Returns 0 when the text is not valid JSON or config_version is missing or not an int, so
     * callers cannot tell those cases from an explicit 0.
     */
    public static int getConfigVersion(String jsonString) {
        int i = 0;
        try {
            JSONObject response = new JSONObject(jsonString);
            i = response.getInt("config_version");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Same pattern as parseDynamicPics but for the launcher_sticker array: its single url field is
     * used as the preview URL and as the local-path source, and item.url is left unset.
     */
    public static ArrayList parseStickers(String jsonString) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONObject response = new JSONObject(jsonString);
            JSONArray launcherStickerArray = response.getJSONArray("launcher_sticker");
            for (int i = 0; i < launcherStickerArray.length(); i++) {
                ImageItem item = new ImageItem();
                JSONObject jsonObject = launcherStickerArray.getJSONObject(i);
                item.name = jsonObject.getString("name");
                JSONArray categoryNames = jsonObject.getJSONArray("category_name");
                item.category = (String)categoryNames.get(0);
                item.previewUrl = jsonObject.optString("url");
                String stickerPath = getBaseName(item.previewUrl);
                item.localPath = diyStickerDir + File.separator + stickerPath + ".png";
                item.previewUrl = Uri.encode(item.previewUrl, "-![.:/,%?&=]");
                if (!TextUtils.isEmpty(item.previewUrl))
                    arrayList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Returns "" when the file cannot be opened or any read fails; res is set only after the whole
     * file is read, so a failure midway also gives "". readLine strips line terminators and none
     * are added back, so "a\nb" comes back as "ab".
     */
    public static String readFileToString(String fileName) {
        String res = "";
        FileInputStream fin = null;

        try {
            fin = new FileInputStream(fileName);
        } catch (Exception e) {
        }

        if (fin == null) {
            return res;
        }

        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(fin, "UTF-8"));

            StringBuffer sb = new StringBuffer();

            String line = null;

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            res = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure; the readers wrapping fin are not closed separately.
            TimeUtils.closeQuietly(fin);
        }

        return res;
    }

    /**
     * Returns the current system wallpaper cropped and scaled to the screen size, falling back to
     * the bundled default_diy_wallpaper drawable when no bitmap wallpaper can be read.
     */
    public static Bitmap getCurrentWallpaperBitmap(Context context) {
        Bitmap wallpaperBitmap = null;
        WallpaperManager mSysWallpaperManager = WallpaperManager.getInstance(context);
        if (mSysWallpaperManager != null) {
            try {
                Drawable wallpaperDrawable = mSysWallpaperManager.getDrawable();
                if (wallpaperDrawable instanceof BitmapDrawable) {
                    wallpaperBitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                }
            } catch (Exception e) {
                wallpaperBitmap = null;
            }

            // A missing or recycled bitmap from the cached drawable triggers one reload after
            // dropping the cache; forgetLoadedWallpaper then runs again so the manager stops
            // holding the loaded wallpaper. Exceptions here only lead to the fallback.
            try {
                if (wallpaperBitmap == null || wallpaperBitmap.isRecycled()) {
                    mSysWallpaperManager.forgetLoadedWallpaper();
                    Drawable wallpaperDrawable = mSysWallpaperManager.getDrawable();
                    if (wallpaperDrawable instanceof BitmapDrawable) {
                        wallpaperBitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                    }
                }
                mSysWallpaperManager.forgetLoadedWallpaper();
            } catch (Exception e) {

            }
        }
        if (wallpaperBitmap == null) {
            Drawable tempDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.default_diy_wallpaper, null);
            // The resource must be a BitmapDrawable or this cast throws.
            wallpaperBitmap = ((BitmapDrawable) tempDrawable).getBitmap();
        }

        // Width comes from the app's display metrics but height from getRealMetrics, which
        // includes system bar areas, so the target can be taller than the app window.
        int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        context.getResources().getDisplayMetrics();
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(metric);
        int windowHeight = metric.heightPixels;

        int bitmapHeight;
        int bitmapNeedWidth;
        bitmapHeight = wallpaperBitmap.getHeight();
        // Crop width that gives the bitmap the screen's aspect ratio at full height, never below
        // the screen width. Example: a 1080x2400 screen and a 3000x2400 bitmap give 1080 / 2400 *
        // 2400 = 1080, so 960 pixels are cut from each side.
        bitmapNeedWidth = (int) (((float) windowWidth) * 1.0f / ((float) windowHeight) * ((float) bitmapHeight));
        bitmapNeedWidth = Math.max(bitmapNeedWidth, windowWidth);
        // Only wider bitmaps are center-cropped; a narrower one stays whole and the scale below
        // stretches it.
        if (wallpaperBitmap.getWidth() > bitmapNeedWidth) {
            wallpaperBitmap = Bitmap.createBitmap(wallpaperBitmap, (wallpaperBitmap.getWidth() - bitmapNeedWidth) / 2, 0, bitmapNeedWidth, bitmapHeight);
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(wallpaperBitmap, windowWidth, windowHeight, true);
        return scaledBitmap;
    }

    /**
     * Lists the paths of every entry in renmeRiaStaticDir, ordered by AdSorter with the given
     * flag; returns an empty list when the folder is missing or unreadable.
     */
    public static ArrayList<String> listWallpaperPaths(Boolean asc) {
        File[] dirs = new File(renmeRiaStaticDir).listFiles();
        ArrayList<String> paths = new ArrayList<String>();
        if (dirs != null) {
            Arrays.sort(dirs, new AdSorter(asc, 1));
            for (int i = 0; i < dirs.length; ++i) {
                paths.add(dirs[i].getPath());
            }
        }
        return paths;
    }

    /**
     * Returns paths of renmeRiaDir entries that have a same-named entry, ignoring case, in
     * renmeRiaStaticDir, newest first; empty if either folder cannot be listed. Here dirs lists
     * renmeRiaStaticDir and staticDirs lists renmeRiaDir.
     */
    public static ArrayList<String> listRenmeRiaPaths() {
        File[] dirs = new File(renmeRiaStaticDir).listFiles();
        ArrayList<String> paths = new ArrayList<String>();
        File[] staticDirs = new File(renmeRiaDir).listFiles();
        if (dirs != null && staticDirs != null) {
            File[] fileArr = new File[dirs.length];
            int count = 0;
            // Matches are packed to the front of fileArr: count advances only when slot count got
            // a file, so that slot is still null at the start of each outer pass. If several names
            // match ignoring case, the last one listed wins.
            for (int i = 0; i < dirs.length; ++i) {
                for (File file : staticDirs) {
                    if (dirs[i].getName().equalsIgnoreCase(file.getName())) {
                        fileArr[count] = file;
                    }
                }
                if (fileArr[count] != null) count++;
            }
            // Only the first count slots are sorted, leaving the null tail out;
            // FileModifiedComparator puts the newest first.
            Arrays.sort(fileArr, 0, count, new FileModifiedComparator());
            for (int i = 0; i < count; ++i) {
                paths.add(fileArr[i].getPath());
            }
        }
        return paths;
    }

    /**
     * Lists one unpacked sticker folder, named by dirName under diyLiveStickerUnzipDir, ordered by
     * OrderComparator(3); empty when that folder does not exist.
     */
    public static ArrayList<String> listPathsInDir(String dirName) {
        File[] dirs = new File(diyLiveStickerUnzipDir + File.separator + dirName).listFiles();
        ArrayList<String> paths = new ArrayList<String>();

        if (dirs != null) {

            Arrays.sort(dirs, new OrderComparator(3));

            for (int i = 0; i < dirs.length; ++i) {
                paths.add(dirs[i].getPath());
            }
        }

        return paths;
    }

    /**
     * Creates missing parent folders and the file, then writes text encoded in the platform
     * default charset. Any exception is caught and only printed, so the caller cannot tell whether
     * the write happened.
     */
    public static void writeStringToFile(String text, String fileName) {
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                File p = file.getParentFile();
                p.mkdirs();


                file.createNewFile();
            }

            // FileOutputStream truncates an existing file; try-with-resources closes it even if
            // write throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(text.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
