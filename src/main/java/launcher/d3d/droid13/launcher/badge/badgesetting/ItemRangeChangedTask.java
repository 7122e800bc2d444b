/*
 * Runnable that tells a NotificationBadgeAdapter to rebind the rows after a given position,
 * covering as many rows as the adapter has common apps.
 */
package launcher.d3d.droid13.launcher.badge.badgesetting;

public final class ItemRangeChangedTask implements Runnable {
    public final NotificationBadgeAdapter owner;
    public final int position;

    public ItemRangeChangedTask(NotificationBadgeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        NotificationBadgeAdapter adapter = this.owner;
        // The range starts one past the stored position, and its length is the current size of the
        // adapter's common-app list, read when run() executes rather than when the task was built.
        adapter.notifyItemRangeChanged(this.position + 1, NotificationBadgeAdapter.getCommonApps(adapter).size());
    }
}
