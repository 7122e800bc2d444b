/*
 * Mutable holder for seven int statistics with no behavior of its own.
 */
package app.util.sort;

public final class ColorStats {
    public int count;
    public int first;
    public int last;
    public int max;
    public int mean;
    public int min;
    public int sum;
}
