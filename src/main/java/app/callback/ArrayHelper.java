package app.callback;

public final class ArrayHelper {
    /** The element at the index, or null when the index is outside the array. */
    public static Object getOrNull(Object[] array, int index) {
        return index >= 0 && index < array.length ? array[index] : null;
    }
}
