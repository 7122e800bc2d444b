/*
 * Shows a page of app icons in a surface for a remote host. The constructor reads the host token,
 * display and size from the bundle and creates the SurfaceControlViewHost on the main executor.
 * loadAsync collects up to sixteen icon bitmaps, shaped if a shape is set, and hands them to
 * render on the main executor. render lays them out in a four-column grid and sets the grid as the
 * surface's view, unless destroy ran first.
 */
package launcher.d3d.droid13.launcher.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceControlViewHost;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.icon.IconShapeHelper;
import launcher.d3d.droid13.launcher.util.Executors;

/**
 * The live preview that GridCustomizationsProvider hands to the customization picker: a page of
 * the launcher's app icons, drawn with the current icon settings, in a surface the picker shows.
 * The host's bundle gives its token ("host_token"), the display ("display_id") and the size
 * ("width", "height").
 */
public class PreviewSurfaceRenderer {
    private static final int PREVIEW_COLUMNS = 4;
    /**
     * Sixteen icons in four columns fill up to four rows.
     */
    private static final int PREVIEW_ICONS = 16;

    private final Context mContext;
    private final IBinder mHostToken;
    private final int mWidth;
    private final int mHeight;
    private final SurfaceControlViewHost mSurfaceControlViewHost;
    /**
     * destroy sets this, and render checks it so a render still queued does nothing.
     */
    private boolean mDestroyed;

    public PreviewSurfaceRenderer(Context context, Bundle bundle) throws Exception {
        mContext = context;
        mHostToken = bundle.getBinder("host_token");
        mWidth = bundle.getInt("width");
        mHeight = bundle.getInt("height");
        Display display = context.getSystemService(DisplayManager.class)
                .getDisplay(bundle.getInt("display_id", Display.DEFAULT_DISPLAY));
        // The view host is created on the main executor's looper. On that thread it is built
        // directly, because waiting on a task submitted to the same thread would block forever.
        if (Looper.myLooper() == Executors.MAIN_EXECUTOR.getLooper()) {
            mSurfaceControlViewHost = new SurfaceControlViewHost(context, display, mHostToken);
        } else {
            mSurfaceControlViewHost = Executors.MAIN_EXECUTOR
                    .submit(() -> new SurfaceControlViewHost(context, display, mHostToken))
                    .get(5, TimeUnit.SECONDS);
        }
    }

    public IBinder getHostToken() {
        return mHostToken;
    }

    public SurfaceControlViewHost.SurfacePackage getSurfacePackage() {
        return mSurfaceControlViewHost.getSurfacePackage();
    }

    /** Draws the icons off the main thread and then shows them in the surface. */
    public void loadAsync() {
        // The copy keeps the loop independent of later changes to the model's list.
        ArrayList<AppInfo> apps = new ArrayList<>(
                LauncherAppState.getInstance(mContext).getModel().mBgAllAppsList.data);
        // A null helper means no shape is set, so the bitmaps are used as they are.
        IconShapeHelper shapeHelper = IconShapeHelper.fromSettings(mContext);
        ArrayList<Bitmap> icons = new ArrayList<>();
        // Apps without a bitmap are skipped, and the loop stops after sixteen icons.
        for (int i = 0; i < apps.size() && icons.size() < PREVIEW_ICONS; i++) {
            Bitmap icon = apps.get(i).iconBitmap;
            if (icon != null) {
                icons.add(shapeHelper == null ? icon : shapeHelper.apply(icon));
            }
        }
        // The views are built and attached on the main executor.
        Executors.MAIN_EXECUTOR.execute(() -> render(icons));
    }

    private void render(ArrayList<Bitmap> icons) {
        // This skips the work if destroy ran after loadAsync queued it.
        if (mDestroyed) {
            return;
        }
        GridLayout page = new GridLayout(mContext);
        page.setColumnCount(PREVIEW_COLUMNS);
        page.setBackgroundColor(Color.DKGRAY);
        // Each cell is a quarter of the width, for example 1080 / 4 = 270 pixels. A width of 0 or
        // less falls back to 120.
        int cell = mWidth > 0 ? mWidth / PREVIEW_COLUMNS : 120;
        for (Bitmap icon : icons) {
            ImageView view = new ImageView(mContext);
            view.setImageBitmap(icon);
            // The padding is a sixth of the cell, so 270 gives 45 on each side.
            int pad = cell / 6;
            view.setPadding(pad, pad, pad, pad);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cell;
            lp.height = cell;
            lp.setGravity(Gravity.CENTER);
            page.addView(view, lp);
        }
        page.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        // The size is at least 1×1, so a missing height of 0 becomes 1.
        mSurfaceControlViewHost.setView(page, Math.max(mWidth, 1), Math.max(mHeight, 1));
    }

    public void destroy() {
        // The flag is set before release, so a render still queued returns early.
        mDestroyed = true;
        mSurfaceControlViewHost.release();
    }
}
