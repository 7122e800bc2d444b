/*
 * Runs one of three launcher UI steps picked by kind. Kind 0 clears the static
 * mNeedChangeThemeBeforeRecreate flag unless a theme recreate is still pending; kind 1 makes the
 * clickable view unclickable, ignoring any exception; any other kind removes the loading layout of
 * the launcher reached through the transition animation's executor.
 */
package launcher.d3d.droid13.launcher;

public final class LauncherUiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LauncherUiRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                if (!Launcher.isThemeRecreatePending(((Launcher$50) obj).owner)) {
                    Launcher.mNeedChangeThemeBeforeRecreate = false;
                    return;
                }
                return;
            case 1:
                Launcher$57 owner = (Launcher$57) obj;
                owner.getClass();
                try {
                    Launcher.accessClickableView(owner.this$0).setClickable(false);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                ((LauncherStateTransitionAnimation) ((LauncherStateTransitionAnimation$2$1) obj).this$1.executor).mLauncher.removeChayeLoadingLayout();
                return;
        }
    }
}
