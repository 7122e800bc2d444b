/*
 * Immutable pairing of a center index with a distance, sorted when ranking neighbors.
 */
package app.util.sort;

public final class IndexDistance {
    public final int index;
    public final float distance;

    public IndexDistance(int i, float f) {
        this.index = i;
        this.distance = f;
    }
}
