package m2;

import java.util.Comparator;

import launcher.d3d.droid13.launcher.ItemInfo;

/**
 * Mode 1: orders items by their container (desktop -100 and dock -101 first, then folders by id),
 * so that a folder comes before the items inside it.
 */
public final class d_2 implements Comparator<ItemInfo> {
    public final int mode;

    public d_2(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(ItemInfo a, ItemInfo b) {
        return Long.compare(a.container, b.container);
    }
}
