/*
 * Groups three static helpers: dp to px, a cached Palette of the wallpaper that
 * setWallpaperPalette fills and getWallpaperPalette reads, and the desktop lock. The lock state is
 * sUnlockTime, written by the dialog's unlock button and read by isUnlockOver5Minute. The
 * launcher's isAlreadyOpenLockDialog flag is set and cleared by the dialog and comes back as
 * alreadyOpen, so the dialog is not stacked.
 */
package launcher.d3d.droid13.launcher.util;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import androidx.palette.graphics.Palette;

import java.io.IOException;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherCompat;
import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.R;

/**
 * Screen helpers: dp to px, the colours of the wallpaper, and the desktop lock (pref
 * pref_desktop_lock_desktop) that refuses icon drags until the user unlocks it for five minutes.
 */
public final class UIUtils {
    public static final String PREF_LOCK_DESKTOP = "pref_desktop_lock_desktop";
    private static final long UNLOCK_DURATION = 5 * 60 * 1000L;
    private static Palette sWallpaperPalette;
    /**
     * Starting one full duration in the past makes a locked desktop count as locked from boot,
     * since elapsedRealtime minus this exceeds UNLOCK_DURATION until the first unlock.
     */
    private static long sUnlockTime = -UNLOCK_DURATION;

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, truncated to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Palette getWallpaperPalette() {
        return sWallpaperPalette;
    }

    /** Reads the colours of the current wallpaper: its file, else its drawable (a live or the default one). */
    public static void setWallpaperPalette(Context context) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            // Below API 24 only the drawable is read.
            Bitmap bitmap = Build.VERSION.SDK_INT >= 24 ? readWallpaperFile(manager) : null;
            if (bitmap == null) {
                bitmap = toBitmap(manager.getDrawable());
            }
            // The palette is generated synchronously on the calling thread; with no bitmap it
            // stays null.
            sWallpaperPalette = bitmap == null ? null : Palette.from(bitmap).generate();
        } catch (RuntimeException e) {
            sWallpaperPalette = null;
        }
    }

    private static Bitmap readWallpaperFile(WallpaperManager manager) {
        // The descriptor is closed on leaving; an IOException, or a null result from decoding,
        // sends the caller on to the drawable.
        try (ParcelFileDescriptor fd = LauncherCompat.getWallpaperFile(manager)) {
            return fd == null ? null : BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Clamps each side to 1..256: a 1080-wide drawable draws at 256, and one with no intrinsic
        // size (-1) draws at 1, so the palette works on a small bitmap.
        int w = Math.max(1, Math.min(drawable.getIntrinsicWidth(), 256));
        int h = Math.max(1, Math.min(drawable.getIntrinsicHeight(), 256));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The desktop is locked and was not unlocked in the last five minutes. */
    public static boolean isUnlockOver5Minute() {
        Context context = LauncherApplication.getContext();
        if (context == null || !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_LOCK_DESKTOP, false)) {
            return false;
        }
        // Example: unlocked at 1,000,000 ms. At 1,200,000 the gap is 200,000, not over 300,000, so
        // drags are allowed; at 1,400,000 the lock applies again.
        return SystemClock.elapsedRealtime() - sUnlockTime > UNLOCK_DURATION;
    }

    /** Asks whether to unlock the desktop for five minutes; once at a time. */
    public static void showDesktopLockDialog(final Launcher launcher, boolean alreadyOpen) {
        if (alreadyOpen) {
            return;
        }
        // Set before showing and cleared on any dismissal, whether by unlock, cancel or back.
        launcher.isAlreadyOpenLockDialog = true;
        new AlertDialog.Builder(launcher)
                .setTitle(R.string.desktop_locked_title)
                .setMessage(R.string.desktop_locked_message)
                .setPositiveButton(R.string.desktop_unlock, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sUnlockTime = SystemClock.elapsedRealtime();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        launcher.isAlreadyOpenLockDialog = false;
                    }
                })
                .show();
    }
}
