/*
 * Orders folder items by rank, then by cellY, then by cellX. For example, with equal ranks, cellY
 * 1 compared with cellY 2 gives a negative result, so the first item sorts earlier.
 */
package launcher.d3d.droid13.launcher.folder;

import java.util.Comparator;

import launcher.d3d.droid13.launcher.ItemInfo;

final class Folder$20 implements Comparator<ItemInfo> {

    public Folder$20() {
    }

    public final int compare(ItemInfo a, ItemInfo b) {
        int i2 = a.rank;
        int i3 = b.rank;
        if (i2 == i3) {
            i2 = a.cellY;
            i3 = b.cellY;
            if (i2 == i3) {
                return a.cellX - b.cellX;
            }
        }
        return i2 - i3;
    }
}
