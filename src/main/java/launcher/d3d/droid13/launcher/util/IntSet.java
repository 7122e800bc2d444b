/*
 * Keeps the values in ascending order in the first mSize slots of mValues. add and contains both
 * use binary search on that prefix; adding a value that is already there does nothing, and a full
 * array doubles in size before an insert.
 */
package launcher.d3d.droid13.launcher.util;

import java.util.Arrays;

/** A sorted set of ints. */
public final class IntSet {
    private int[] mValues = new int[4];
    private int mSize;

    public void add(int value) {
        int index = Arrays.binarySearch(mValues, 0, mSize, value);
        if (index < 0) {
            // binarySearch returns minus the insertion point minus one; with [2, 5], adding 3
            // gives -2, so 3 is inserted at 1 after 5 moves right.
            int insert = -index - 1;
            if (mSize == mValues.length) {
                mValues = Arrays.copyOf(mValues, mSize * 2);
            }
            System.arraycopy(mValues, insert, mValues, insert + 1, mSize - insert);
            mValues[insert] = value;
            mSize++;
        }
    }

    public boolean contains(int value) {
        return Arrays.binarySearch(mValues, 0, mSize, value) >= 0;
    }

    public int size() {
        return mSize;
    }

    public boolean isEmpty() {
        return mSize == 0;
    }
}
