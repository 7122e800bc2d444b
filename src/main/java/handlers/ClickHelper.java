package handlers;

import app.dialog.EventListener;
import launcher.droid13.H5game.H5GameBrowser;

/**
 * Game-event listener of the tower game (mode 7): a game over offers an ad.
 */
public final class ClickHelper implements EventListener {
    public final Object target;
    public final int mode;

    public ClickHelper(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onGameOver() {
        ((H5GameBrowser) this.target).showAdIfEligible();
    }
}
