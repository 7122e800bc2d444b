package tasks;

/**
 * Gives the context whose cache folder keeps the animations fetched from the network.
 */
public final class CacheProvider {
    public final Object source;

    public CacheProvider(Object source) {
        this.source = source;
    }
}
