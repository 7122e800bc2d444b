package launcher.d3d.droid13.launcher.model;

import c0.UnplacedItemFilter;


import java.util.ArrayList;
import java.util.Collections;

import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.util.IntSet;

import m2.d_2;

/**
 * Util methods for model package.
 */
public final class ModelUtils {

    /**
     * Filters the set of items who are directly or indirectly (via another container) on the
     * specified screen as they are loaded from the database.
     */
    public static <T extends ItemInfo> void filterCurrentWorkspaceItems(IntSet currentScreenIds,
            ArrayList<T> allItems, ArrayList<T> currentScreenItems,
            ArrayList<T> otherScreenItems) {
        allItems.removeIf(new UnplacedItemFilter(1));

        // Ids of items already placed on the current screens, used to resolve nested items
        IntSet itemsOnWorkspace = new IntSet();

        // A nested item matches only if its container was already placed earlier in this loop, so
        // the order from this sort decides whether nested items land on the current screen.
        Collections.sort(allItems, new d_2(1));
        for (T item : allItems) {
            long container = item.container;
            // -100 is the desktop, -101 the hotseat; other containers are looked up by id
            if (container == -100L ? currentScreenIds.contains((int) item.screenId)
                    : container == -101L || itemsOnWorkspace.contains((int) container)) {
                currentScreenItems.add(item);
                itemsOnWorkspace.add((int) item.id);
                continue;
            }
            // Everything else goes here, including items inside containers that are not on the
            // current screens.
            otherScreenItems.add(item);
        }
    }
}
