package launcher.d3d.droid13.launcher;

/** An activity whose views can be dragged: the home screen. */
public abstract class BaseDraggingActivity extends BaseActivity {
    /** Lays the views out again for the current device profile (e.g. after a rotation). */
    public abstract void reapplyUi();
}
