package app.store;

/** Holds the object that drives an animation (for FloatingActionMenu, an AnimatorHolder). */
public final class AdRequestCallback {
    public Object holder;

    public AdRequestCallback(Object holder) {
        this.holder = holder;
    }
}
