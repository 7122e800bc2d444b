/*
 * Orders ArrayLists by size, largest first; comparing a 5-element list with a 2-element list
 * returns 2 − 5 = −3.
 */
package launcher.d3d.droid13.launcher;

import java.util.ArrayList;
import java.util.Comparator;

final class Launcher$26 implements Comparator {
    public Launcher$26() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((ArrayList) obj2).size() - ((ArrayList) obj).size();
    }
}
