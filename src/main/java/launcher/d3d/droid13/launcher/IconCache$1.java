package launcher.d3d.droid13.launcher;

import android.os.Handler;
import android.os.Looper;

/** Loads the title and icon of an item on the worker, then hands the item back to its view on the main thread. */
final class IconCache$1 implements Runnable {
    final IconCache cache;
    final IconCache$ItemInfoUpdateReceiver caller;
    final ItemInfoWithIcon info;

    IconCache$1(IconCache cache, IconCache$ItemInfoUpdateReceiver caller, ItemInfoWithIcon info) {
        this.cache = cache;
        this.caller = caller;
        this.info = info;
    }

    @Override
    public void run() {
        if (info instanceof AppInfo) {
            cache.getTitleAndIcon((AppInfo) info, false);
        } else if (info instanceof ShortcutInfo) {
            cache.getTitleAndIcon((ShortcutInfo) info, false);
        }
        new Handler(Looper.getMainLooper()).post(new Launcher$36(this, 2));
    }
}
