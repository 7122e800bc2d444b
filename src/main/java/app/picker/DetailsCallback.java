package app.picker;

/** Where a wallpaper's resolved details go (owner) and what runs once they are there. */
public final class DetailsCallback {
    public final Object owner;
    public final Object runnable;

    public DetailsCallback(Object owner, Object runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }
}
