package app.store;

/**
 * Hands the store host (KKStoreTabHostActivity) to the tab listener.
 */
public final class StoreTabHolder {
    public final Object host;

    public StoreTabHolder(Object host) {
        this.host = host;
    }
}
