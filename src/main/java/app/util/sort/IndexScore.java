/*
 * Immutable pairing of an int index with a double score.
 */
package app.util.sort;

public final class IndexScore {
    public final int index;
    public final double score;

    public IndexScore(int i, double d) {
        this.index = i;
        this.score = d;
    }
}
