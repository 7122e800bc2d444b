package launcher.d3d.droid13.launcher;

/** An activity whose views can be dragged: the home screen. */
public abstract class BaseDraggingActivity extends BaseActivity {
    /** Marks an action mode that ends by itself when the user starts a drag. */
    public static final Object AUTO_CANCEL_ACTION_MODE = new Object();

    /** Lays the views out again for the current device profile (e.g. after a rotation). */
    public abstract void reapplyUi();
}
