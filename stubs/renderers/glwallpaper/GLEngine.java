package glwallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Stand-in for the GL wallpaper engine (the host of a GL renderer on a wallpaper surface, not
 * rebuilt): it owns a WallpaperRenderer and hands it the home screen offsets; it runs no GL
 * thread and draws nothing.
 */
public class GLEngine extends WallpaperService.Engine {
    public final WallpaperService service;
    public WallpaperRenderer renderer;
    public boolean visible;

    public GLEngine(WallpaperService service) {
        service.super();
        this.service = service;
        this.renderer = new WallpaperRenderer(service);
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
        renderer.setOffsets(xOffset, yOffset);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        visible = false;
    }

    @Override
    public void onDestroy() {
        renderer.release();
        super.onDestroy();
    }
}
