package surface;

/**
 * Stand-in for the MagicSurfaceView effect library's surface updater (a renderer, not rebuilt):
 * an effect on a surface, which starts when the surface is shown.
 */
public interface SurfaceUpdater {
    void start();
}
