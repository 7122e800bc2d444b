package app.icon;

/**
 * Redraws one updatable icon: it runs the icon's update and clears its request.
 */
public class IconItemHolder implements Runnable {
    public final UpdatableIcon icon;
    public final Runnable update;

    public IconItemHolder(UpdatableIcon icon, Runnable update) {
        this.icon = icon;
        this.update = update;
    }

    @Override
    public void run() {
        icon.mNeedUpdate.set(false);
        update.run();
    }
}
