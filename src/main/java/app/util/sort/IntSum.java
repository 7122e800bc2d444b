/*
 * Adds two Integer arguments and returns the boxed sum; a null argument fails on unboxing.
 */
package app.util.sort;

import java.util.function.BiFunction;

public final class IntSum implements BiFunction {
    @Override
    public final Object apply(Object obj, Object obj2) {
        return Integer.valueOf(((Integer) obj).intValue() + ((Integer) obj2).intValue());
    }
}
