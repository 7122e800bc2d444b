/*
 * Static sparse array, built when the class loads, that maps key 0 to the single name "_all".
 */
package ads;

import android.util.SparseArray;

public abstract class BindingSparseKeys {
    public static final SparseArray keys;

    static {
        SparseArray sparseArray = new SparseArray(1);
        keys = sparseArray;
        sparseArray.put(0, "_all");
    }
}
