package app.picker;

/** The outcome of a picker task that a Callable hands back as it is. */
public interface LoadResult {
}
