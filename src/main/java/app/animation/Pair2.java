/*
 * Mutable holder of two untyped values, first and second.
 */
package app.animation;

public final class Pair2 {
    public Object first;
    public Object second;
}
