/*
 * Orders theme entries newest first by lastModified when sortKey is 0, and otherwise orders plain
 * strings in their natural order. It is a raw Comparator, so elements of the wrong type throw
 * ClassCastException.
 */
package app.store;

import app.model.ThemeItem;

import java.util.Comparator;

public final class ThemeComparator implements Comparator {
    public final int sortKey;

    public ThemeComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public int compare(Object left, Object right) {
        switch (sortKey) {
            case 0: {
                ThemeItem a = (ThemeItem) left;
                ThemeItem b = (ThemeItem) right;
                long valueA = a.lastModified;
                long valueB = b.lastModified;
                // Example: 200 against 100 gives -1, so the newer item sorts first.
                if (valueA > valueB) {
                    return -1;
                }
                return valueA == valueB ? 0 : 1;
            }
            default:
                return ((String) left).compareTo((String) right);
        }
    }
}
