package launcher.d3d.droid13.launcher;

import android.content.ComponentName;

/** An item that is being added from a picker (a widget or a shortcut) and has no view yet. */
public class PendingAddItemInfo extends ItemInfo {
    public ComponentName componentName;
}
