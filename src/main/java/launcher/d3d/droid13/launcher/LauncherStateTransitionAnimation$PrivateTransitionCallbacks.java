package launcher.d3d.droid13.launcher;

/** Told when a state change of the home screen has ended. */
public interface LauncherStateTransitionAnimation$PrivateTransitionCallbacks {
    void onTransitionComplete();
}
