/*
 * Runs one of two deferred UI actions picked by kind: kind 0 makes the launcher's clickable view
 * clickable again, ignoring any exception; any other kind updates the device profile's seascape
 * state and reapplies the UI only when that update reports a change.
 */
package launcher.d3d.droid13.launcher;

public final class LauncherRefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;


    public LauncherRefreshRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                Launcher$56 owner = (Launcher$56) obj;
                owner.getClass();
                try {
                    Launcher.accessClickableView(owner.this$0).setClickable(true);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                if (((BaseDraggingActivity) obj).mDeviceProfile.updateIsSeascape(((BaseDraggingActivity) obj).getWindowManager())) {
                    ((BaseDraggingActivity) obj).reapplyUi();
                    return;
                }
                return;
        }
    }
}
