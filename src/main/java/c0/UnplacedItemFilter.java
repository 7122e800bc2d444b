package c0;

import java.util.function.Predicate;

import launcher.d3d.droid13.launcher.ItemInfo;

/** Mode 1: true for the items a list must drop: missing ones and ones without a place. */
public final class UnplacedItemFilter implements Predicate<ItemInfo> {
    public final int mode;

    public UnplacedItemFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean test(ItemInfo item) {
        return item == null || item.container == ItemInfo.NO_ID;
    }
}
