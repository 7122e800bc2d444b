package app.dialog;

/**
 * The game-event callback of the H5 games. A page's game-over prompt reaches onGameOver; each
 * handler answers it under the name it was written with (startPath, onGameEvent or run), so
 * onGameOver hands on to all three and the one that a handler overrides runs.
 */
public interface EventListener {
    default void onGameOver() {
        startPath();
        onGameEvent();
        run();
    }

    default void startPath() {
    }

    default void onGameEvent() {
    }

    default void run() {
    }
}
