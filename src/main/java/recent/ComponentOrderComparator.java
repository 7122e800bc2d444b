package recent;

import java.util.Comparator;

import app.util.sort.IndexDistance;

/**
 * Mode 0: recent apps by their time, newest first. Mode 1: center indices by their distance,
 * nearest first.
 */
public final class ComponentOrderComparator implements Comparator<Object> {
    public final int mode;

    public ComponentOrderComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        if (mode == 0) {
            return Long.compare(((RecentAppItem) b).time, ((RecentAppItem) a).time);
        }
        return Float.compare(((IndexDistance) a).distance, ((IndexDistance) b).distance);
    }
}
