/*
 * Marker type returned by getReturnType on callables; it declares no members of its own.
 */
package r6;

public interface h extends a_2 {
}
