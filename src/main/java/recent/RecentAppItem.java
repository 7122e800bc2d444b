package recent;

import android.content.ComponentName;

/**
 * An app the drawer lists among the recent ones: type 1 for one that was opened, 0 for one that
 * was installed; time is when that happened.
 */
public final class RecentAppItem {
    public final ComponentName componentName;
    public final long type;
    public long time;

    public RecentAppItem(ComponentName componentName, long type, long time) {
        this.componentName = componentName;
        this.type = type;
        this.time = time;
    }
}
