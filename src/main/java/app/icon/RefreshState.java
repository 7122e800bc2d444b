package app.icon;

import app.store.Dispatcher;

/**
 * Asks the screen to draw the updated icons once; lock guards dirty and scheduled.
 */
public class RefreshState {
    public final Dispatcher lock = new Dispatcher(22);
    public final Runnable redraw;
    public boolean dirty;
    public boolean scheduled;

    public RefreshState(Runnable redraw) {
        this.redraw = redraw;
    }

    public void flush() {
        redraw.run();
    }
}
