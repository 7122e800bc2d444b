/*
 * Runnable that, depending on actionType, either leaves spring-loaded drag mode after 500 ms or
 * replays a stored code into the owner's onActivityResult.
 */
package launcher.d3d.droid13.launcher;

final class Launcher$5 implements Runnable {
    public final int actionType;
    final BaseActivity owner;
    final int resultCode;

    public Launcher$5(BaseActivity baseActivity, int resultCode, int actionType) {
        this.actionType = actionType;
        this.owner = baseActivity;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                // Any nonzero stored code counts as a successful drop: 1 gives true and 0 gives
                // false.
                boolean successfulDrop = this.resultCode != 0;
                ((Launcher) this.owner).exitSpringLoadedDragModeDelayed(500, null, successfulDrop);
                return;
            default:
                this.owner.onActivityResult(this.resultCode, 0, null);
                return;
        }
    }
}
