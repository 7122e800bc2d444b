package app.icon;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An icon whose picture changes by itself (a clock, a calendar). mNeedUpdate asks for a redraw;
 * once stopped it is left out of the updates.
 */
public class UpdatableIcon {
    public final AtomicBoolean mNeedUpdate = new AtomicBoolean();
    public volatile boolean stopped;

    public boolean isStopped() {
        return stopped;
    }
}
