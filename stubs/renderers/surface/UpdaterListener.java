package surface;

/**
 * Stand-in for the MagicSurfaceView effect library's updater listener (a renderer, not rebuilt):
 * told when an effect starts and stops.
 */
public interface UpdaterListener {
    void onStart();

    void onStop();
}
