package app.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers of the wallpaper picker: safe activity launches, the setup-wizard check, theme
 * colours, the geometry of fitting a wallpaper to the screen, and moving the rotating wallpaper
 * file to device-protected storage.
 */
public final class StorageMigrator {
    private static final String TAG = "StorageMigrator";

    private StorageMigrator() {
    }

    public static void launchActivity(Activity activity, Intent intent, int requestCode) {
        startActivityForResultSafely(activity, intent, requestCode);
    }

    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "Unable to start " + intent, e);
        }
    }

    /** True while the device is still in its setup wizard (setup not complete). */
    public static boolean isDecorFitting(Activity activity) {
        return Settings.Secure.getInt(activity.getContentResolver(), "user_setup_complete", 1) == 0;
    }

    /** Links out of the picker are hidden during setup. */
    public static boolean shouldHideExplore(Context context) {
        return context == null || Settings.Secure.getInt(context.getContentResolver(), "user_setup_complete", 1) == 0;
    }

    /** Whether intent is a deep link that names a wallpaper collection. */
    public static boolean hasCollectionIdParam(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return data != null && data.isHierarchical() && data.getQueryParameter("collection_id") != null;
    }

    public static int getAttrColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[] {attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    public static int resolveColor(Context context, int attr) {
        return getAttrColor(context, attr);
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The zoom at which a wallpaper of wallpaperSize just covers hostSize. */
    public static float calculateMinZoom(Point wallpaperSize, Point hostSize) {
        return Math.max((float) hostSize.x / wallpaperSize.x, (float) hostSize.y / wallpaperSize.y);
    }

    /** The centred part of the wallpaper that a host of hostSize shows at the minimal zoom. */
    public static Rect calculateVisibleRect(Point wallpaperSize, Point hostSize) {
        float zoom = calculateMinZoom(wallpaperSize, hostSize);
        int width = Math.round(hostSize.x / zoom);
        int height = Math.round(hostSize.y / zoom);
        int left = (wallpaperSize.x - width) / 2;
        int top = (wallpaperSize.y - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /** The surface the system draws a wallpaper on: a square of the display's longer side. */
    public static Point getDefaultDisplaySize(Resources resources, Display display) {
        Point size = new Point();
        display.getRealSize(size);
        int longer = Math.max(size.x, size.y);
        return new Point(longer, longer);
    }

    /**
     * The part of the wallpaper, zoomed by zoom, to set: the screen-sized rect at (scrollX,
     * scrollY), widened towards surfaceSize as far as the zoomed wallpaper reaches.
     */
    public static Rect calculateCropRect(Context context, float zoom, Point wallpaperSize,
            Point surfaceSize, Point hostSize, int scrollX, int scrollY) {
        int scaledWidth = Math.round(wallpaperSize.x * zoom);
        int scaledHeight = Math.round(wallpaperSize.y * zoom);
        Rect crop = new Rect(scrollX, scrollY, scrollX + hostSize.x, scrollY + hostSize.y);
        int extraWidth = Math.max(0, surfaceSize.x - hostSize.x);
        int extraHeight = Math.max(0, surfaceSize.y - hostSize.y);
        crop.left -= extraWidth / 2;
        crop.right += extraWidth - extraWidth / 2;
        crop.top -= extraHeight / 2;
        crop.bottom += extraHeight - extraHeight / 2;
        if (!crop.intersect(0, 0, scaledWidth, scaledHeight)) {
            crop.set(0, 0, scaledWidth, scaledHeight);
        }
        return crop;
    }

    /** Moves the rotating wallpaper file from context's files into target's (device-protected). */
    public static void moveToDeviceProtectedStorage(Context context, Context target) throws IOException {
        File from = context.getFileStreamPath("rotating_wallpaper.jpg");
        File to = target.getFileStreamPath("rotating_wallpaper.jpg");
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        if (!from.delete()) {
            throw new IOException("Could not delete " + from);
        }
    }
}
