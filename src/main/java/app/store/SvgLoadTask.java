/*
 * Runs one of two background jobs, chosen by the constructor. Mode 0 decodes an image file and
 * sets it as the device wallpaper for a ThemeDownloadActivity reached through a WeakReference in
 * ref. Mode 1 parses an SVG from an InputStream and shows it in the SVGImageView held directly in
 * ref. doInBackground does the work off the main thread, and onPostExecute applies an SVG result
 * on it. The no-argument constructor leaves ref null, and mode 0 casts ref to WeakReference and
 * calls get() on it, so the caller must assign ref before execute.
 */
package app.store;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.caverock.androidsvg.SVGParseException;
import com.welrovan.theme.store.ThemeDownloadActivity;

import app.gesture.BitmapUtils;
import app.util.WallpaperUtils;


import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class SvgLoadTask extends AsyncTask {
    // 0: set a wallpaper for the activity held weakly in ref, 1: load an SVG into the view in ref
    public final int mode;
    public Object ref;

    public SvgLoadTask(SVGImageView owner) {
        this.mode = 1;
        this.ref = owner;
    }

    public SvgLoadTask() {
        this.mode = 0;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // The default branch covers mode 1 and any value other than 0.
        switch (this.mode) {
            case 0:
                String[] strArr = (String[]) params;
                ThemeDownloadActivity activity = (ThemeDownloadActivity) ((WeakReference) this.ref).get();
                // No wallpaper is set once the activity is gone or finishing. Mode 0 returns null
                // on every path.
                if (!(activity == null || activity.isFinishing())) {
                    String str = strArr[0];
                    Bitmap wallpaper = BitmapUtils.decodeFile(str);
                    if (wallpaper != null) {
                        // When isXiaomiDevice returns true, the task waits two seconds first. An
                        // interrupt ends the wait early and is ignored.
                        if (app.launcher.apps.BitmapUtils.isXiaomiDevice()) {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                            }
                        }
                        activity.getResources();
                        PointF wallpaperDimensions = WallpaperUtils.getScreenSize((WindowManager) activity.getSystemService("window"));
                        // The scaled bitmap and the same screen dimensions are passed to every
                        // setWallpaper call and to saveWallpaperPath, so they all agree on one
                        // size.
                        Bitmap bitmapPort = WallpaperUtils.scaleBitmap(wallpaper, wallpaperDimensions);
                        WallpaperUtils.setWallpaper(activity, bitmapPort, wallpaperDimensions);
                        // On API 24 and later the wallpaper is set a second time, with the extra
                        // argument 2.
                        if (Build.VERSION.SDK_INT >= 24) {
                            WallpaperUtils.setWallpaper(activity, bitmapPort, wallpaperDimensions, 2);
                        }
                        // The source path is stored only after the wallpaper calls, and only when
                        // the file decoded to a bitmap.
                        WallpaperUtils.saveWallpaperPath(activity, str, wallpaperDimensions);
                        WallpaperUtils.notifyWallpaperChanged(activity);
                        break;
                    }
                }
                break;
            default:
                InputStream[] inputStreamArr = (InputStream[]) params;
                try {
                    // On success the stream is closed and the SVG is returned. A failure to close
                    // is ignored.
                    SVG result = SVG.getFromInputStream(inputStreamArr[0]);
                    try {
                        inputStreamArr[0].close();
                    } catch (IOException e2) {
                    }
                    return result;
                } catch (SVGParseException e) {
                    // After a parse error the stream is closed and the method falls through to
                    // return null. onPostExecute treats null as "leave the view as it is".
                    Log.e("SVGImageView", "Parse error loading URI: " + e.getMessage());
                    try {
                        inputStreamArr[0].close();
                        break;
                    } catch (IOException e2) {
                        break;
                    }
                } catch (Throwable th) {
                    try {
                        inputStreamArr[0].close();
                    } catch (IOException e2) {
                    }
                    throw th;
                }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        switch (this.mode) {
            case 0:
                Void voidR = (Void) o;
                Activity activity = (ThemeDownloadActivity) ((WeakReference) this.ref).get();
                // Mode 0 has nothing to show and only forwards to super while the activity is
                // still alive.
                if (activity != null && !activity.isFinishing()) {
                    super.onPostExecute(voidR);
                    return;
                }
                return;
            default:
                SVG svgImage = (SVG) o;
                SVGImageView view = (SVGImageView) this.ref;
                // A null result, which comes from a parse error, keeps the view's current image.
                if (svgImage != null) {
                    view.setSVG(svgImage);
                }
                return;
        }
    }
}
