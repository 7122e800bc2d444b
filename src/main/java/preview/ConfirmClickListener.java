/*
 * Handles download results for a Wallpaper3dPreview on the main looper. A message with what 1
 * replaces the preview's pictures with the paths in obj, hands them to the renderer when one
 * exists, shows the GL view and posts a follow-up task 500 ms later. A message with what 2 shows a
 * short toast, and other codes are ignored.
 */
package preview;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evmeria.store.Wallpaper3dPreview;

import java.util.ArrayList;

import app.store.DispatchRunnable2;
import app.util.ToastUtils;
import glwallpaper.WallpaperRenderer;

/**
 * Receives the result of a 3D preview's download: message 1 brings the picture paths, which the
 * preview then shows; message 2 is a failed download.
 */
public final class ConfirmClickListener extends android.os.Handler {
    public final Wallpaper3dPreview preview;
    public final int mode;

    public ConfirmClickListener(Wallpaper3dPreview preview, int mode) {
        // Bound to the main looper, so the view and toast work runs on the UI thread whichever
        // thread sends the message.
        super(Looper.getMainLooper());
        this.preview = preview;
        this.mode = mode;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            preview.pictures.clear();
            // msg.obj must be an ArrayList; any other type throws ClassCastException here.
            preview.pictures.addAll((ArrayList) msg.obj);
            WallpaperRenderer renderer = preview.glSurfaceView.renderer;
            if (renderer != null) {
                renderer.setPictures(preview.pictures);
            }
            preview.glSurfaceView.setVisibility(View.VISIBLE);
            postDelayed(new DispatchRunnable2(preview, 22), 500);
        } else if (msg.what == 2) {
            ToastUtils.makeToast(preview, Toast.LENGTH_SHORT, "Download failed").show();
        }
    }
}
