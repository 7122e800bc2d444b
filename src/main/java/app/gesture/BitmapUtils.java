/*
 * Gives live-effect programs a base class whose draw, touch, page, lifecycle and surface hooks are
 * empty, so a program overrides only the hooks it needs. Alongside it are static helpers the
 * screens share. The preference getters read the app's default SharedPreferences and fall back to
 * built-in values. The bitmap helpers decode files and resources sampled down to a target size,
 * and they blur, crop round, scale and frame bitmaps. The class can also copy an unpacked backup
 * over the app's data folders and ask the system to set the app's live wallpaper.
 */
package app.gesture;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the live-effect programs (every hook does nothing until a program overrides it), the
 * live-effect and drawer preferences, and the bitmap helpers the screens share.
 */
public class BitmapUtils {
    /**
     * Default marquee colours for when nothing is stored. parseColors hands out a clone, so
     * callers cannot alter this array.
     */
    private static final int[] MARQUEE_COLORS = {
            0xFFFD0000, 0xFFFFFF01, 0xFF01FF01, 0xFF01FFFF, 0xFF0101FE, 0xFFFF01FE, 0xFFFD0000};
    /**
     * Default breathing-light colours, handed out as a clone in the same way.
     */
    private static final int[] BREATH_LIGHT_COLORS = {
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF};

    public void draw(Canvas canvas) {
    }

    /** One frame on the GL thread. */
    public void draw() {
    }

    /**
     * Disposing ends in release, so a program that frees its resources in release needs no
     * separate dispose override.
     */
    public void disposed() {
        release();
    }

    public void release() {
    }

    public void handleClick(float x, float y, int[] viewLocationOnScreen) {
    }

    public void handleTouchEvent(MotionEvent event, int[] viewLocationOnScreen) {
    }

    public void onPageChange(int currentPage, int homePageIndex) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onScreenStateChanged(int screenState) {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    public void onSurfaceCreated() {
    }

    public void onWallpaperChange() {
    }

    /**
     * Every getter and setter here goes through the app's default preferences file, so they all
     * read and write one shared set of keys.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The live tab's effect, "none" when nothing is chosen. */
    public static String getPrefLiveEffectName(Context context) {
        return prefs(context).getString("pref_live_effect_name", "none");
    }

    public static void setPrefLiveEffectName(Context context, String name) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new name.
        prefs(context).edit().putString("pref_live_effect_name", name).apply();
    }

    public static String getPrefFlowerLiveEffectName(Context context) {
        return prefs(context).getString("pref_flower_live_effect_name", "sakura");
    }

    public static int[] getPrefBreathLightColors(Context context) {
        // When the key is missing, parseColors gets an empty value and returns the built-in list
        // instead.
        return parseColors(prefs(context).getString("pref_breath_light_colors", ""), BREATH_LIGHT_COLORS);
    }

    public static int[] getPrefMarqueeColors(Context context) {
        return parseColors(prefs(context).getString("pref_marquee_colors", ""), MARQUEE_COLORS);
    }

    /** Colours stored as decimal ints each followed by ';'; a copy of def when none are stored. */
    private static int[] parseColors(String value, int[] def) {
        // For example, "16711680;255;" splits into two parts, because split drops the trailing
        // empty piece, giving {16711680, 255}. A part that is not a decimal int makes parseInt
        // throw NumberFormatException to the caller.
        if (TextUtils.isEmpty(value)) {
            return def.clone();
        }
        String[] parts = value.split(";");
        int[] colors = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            colors[i] = Integer.parseInt(parts[i].trim());
        }
        return colors;
    }

    /** The framed pictures saved for a picture effect; null when none are saved. */
    public static String[] getPrefPictureEffectPicturePath(Context context, String name) {
        String paths = prefs(context).getString("pref_picture_effect_picture_path_" + name, "");
        // Paths are stored joined by ';', so a stored value splits back into one entry per
        // picture.
        return TextUtils.isEmpty(paths) ? null : paths.split(";");
    }

    /** 0 small, 1 medium, 2 large; stored under the key the settings screen writes. */
    public static int getPrefPictureEffectSize(Context context, String name) {
        return prefs(context).getInt("pref_picture_effect_size_paper" + name, 1);
    }

    /** -2 every page, -1 the home page, else a page index. */
    public static int getPrefPictureEffectDisplayScreen(Context context, String name) {
        return prefs(context).getInt("pref_picture_effect_display_screen_" + name, -2);
    }

    public static String getDrawerBgColorStyle(Context context) {
        return prefs(context).getString("pref_drawer_bg_color_style", "Dark");
    }

    public static int getDrawerBgColor(Context context) {
        return prefs(context).getInt("pref_drawer_bg_color", Color.BLACK);
    }

    public static String getCommonChangeUnlockPattern(Context context) {
        return prefs(context).getString("pref_common_change_unlock_pattern", "");
    }

    /** Whether this app's own live (3D) wallpaper is the current wallpaper. */
    public static boolean isEnableWallpaper3D(Context context) {
        // getWallpaperInfo returns null when the current wallpaper is not a live wallpaper, and
        // that counts as not enabled here.
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && TextUtils.equals(info.getPackageName(), context.getPackageName());
    }

    /** Asks the system to set this app's live (3D) wallpaper. */
    public static void saveWallpaper3d(Context context) {
        // The intent names this app's live wallpaper service as its component, so the system's
        // live wallpaper screen opens on that service.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, "com.evmeria.LiveWallpaperService"));
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any failure to start the intent, such as no activity handling the action, is only
        // printed.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the folders of an unpacked backup (databases, shared_prefs, files, ...) over the app's
     * own data folders.
     */
    public static void restoreFromDirectory(Context context, File dir) throws IOException {
        // listFiles returns null when dir is not a readable folder, and then nothing is restored.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        File dataDir = new File(context.getApplicationInfo().dataDir);
        // Each top-level entry lands under the data folder entry of the same name. Files already
        // there are overwritten, and files missing from the backup are left in place.
        for (File child : children) {
            copyTree(child, new File(dataDir, child.getName()));
        }
    }

    private static void copyTree(File from, File to) throws IOException {
        // Folders are created along with any missing parents and walked depth-first. A null
        // listing leaves the new folder empty.
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyTree(child, new File(to, child.getName()));
                }
            }
            return;
        }
        // Both streams close through try-with-resources even when a read or write throws. The
        // IOException then goes to the caller, and the target file can be left part-written.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the file, which ends the loop. Copying in 8 KB chunks
            // keeps memory use flat for large files.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes a file sampled down to about width x height. */
    public static Bitmap decodeFile(int width, int height, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the bounds into outWidth and outHeight, without allocating
        // pixels. The second decode uses the sample size computed from those bounds.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Decodes a resource sampled down to about width x height. */
    public static Bitmap decodeResource(Resources resources, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        // Doubles the sample while one more halving still leaves both sides at or above the
        // target. Example: a 4000x3000 image for a 1000x700 target goes to 2 (2000x1500), then to
        // 4 (1000x750), and stops because 8 would give only 500 wide, so it decodes at 1000x750.
        // An image already smaller than the target keeps a sample of 1.
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /** Writes a bitmap as PNG, creating the folder; failures are only printed. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        // A null bitmap or a null path is ignored without any message.
        if (bitmap == null || path == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // getParentFile is null for a bare file name, and in that case no folder is made.
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Hands a loaded bitmap to a Glide target as if Glide had loaded it. */
    @SuppressWarnings("unchecked")
    public static void applyBitmap(Bitmap bitmap, Target target) {
        if (target != null && bitmap != null) {
            // The null second argument is Glide's transition, so the target receives the bitmap
            // with no transition attached.
            target.onResourceReady(bitmap, null);
        }
    }

    /** A blur by running a box filter three times over rows and columns, kept on a copy. */
    public static Bitmap stackBlur(Bitmap source, int radius) {
        // The copy is ARGB_8888 and mutable so that setPixels can write back into it. A radius
        // below 1 returns the unblurred copy.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // One buffer sized to the longer side serves both the row pass and the column pass.
        int[] buffer = new int[Math.max(w, h)];
        // Three box-filter passes approximate a Gaussian blur. Each pass blurs all rows, then all
        // columns, in the same pixel array.
        for (int pass = 0; pass < 3; pass++) {
            for (int y = 0; y < h; y++) {
                // A row starts at y*w and steps by 1. A column below starts at x and steps by w,
                // walking down the image.
                boxBlur(pixels, y * w, 1, w, radius, buffer);
            }
            for (int x = 0; x < w; x++) {
                boxBlur(pixels, x, w, h, radius, buffer);
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] pixels, int start, int step, int length, int radius, int[] buffer) {
        for (int i = 0; i < length; i++) {
            int a = 0, r = 0, g = 0, b = 0, n = 0;
            // The window is clipped at the ends, and n counts only the pixels actually summed, so
            // edge pixels average fewer neighbours. Example: with radius 2, position 0 sums k =
            // 0..2, so n is 3.
            for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                int c = pixels[start + k * step];
                // The unsigned shift keeps alpha in 0..255. A signed shift would make alpha values
                // of 0x80 and above negative.
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
                n++;
            }
            // Results go to the buffer first, so later positions still average this pass's
            // unblurred neighbours rather than values already blurred.
            buffer[i] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
        }
        for (int i = 0; i < length; i++) {
            pixels[start + i * step] = buffer[i];
        }
    }

    /** The largest centred circle of the bitmap. */
    public static Bitmap makeRound(Bitmap source) {
        // The circle's diameter is the shorter side of the source.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Shifts the shader so the square's centre sits on the source's centre. Example: a 300x200
        // source gives a size of 200 and a shift of -50 in x and 0 in y.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return round;
    }

    public static Bitmap scaleToWidth(Bitmap source, int width) {
        // The height keeps the aspect ratio and is never below 1. Example: 400x300 scaled to width
        // 200 gives 300 * 0.5 = 150.
        int height = Math.max(1, Math.round(source.getHeight() * (width / (float) source.getWidth())));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /**
     * A mutable copy; with colourCircle, a rainbow ring drawn around the edge of the (round)
     * picture, the disc's "colour circle" frame.
     */
    public static Bitmap copyBitmap(Bitmap source, boolean colourCircle) {
        Bitmap copy = source.copy(Bitmap.Config.ARGB_8888, true);
        if (colourCircle) {
            Canvas canvas = new Canvas(copy);
            // The stroke is 4% of the shorter side, and the radius subtracts it so the whole
            // stroke stays inside the bitmap. Example: 200 px gives an 8 px stroke at radius 96,
            // reaching out to 100.
            float size = Math.min(copy.getWidth(), copy.getHeight());
            float stroke = size * 0.04f;
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            // Red repeats at the end so the sweep closes without a seam. The null positions array
            // spreads the colours evenly around the circle.
            paint.setShader(new SweepGradient(copy.getWidth() / 2f, copy.getHeight() / 2f,
                    new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
            canvas.drawCircle(copy.getWidth() / 2f, copy.getHeight() / 2f, (size - stroke) / 2f, paint);
        }
        return copy;
    }
}
