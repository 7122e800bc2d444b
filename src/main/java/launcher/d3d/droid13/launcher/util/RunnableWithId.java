package launcher.d3d.droid13.launcher.util;

/** A task with an id, so that a queue can tell tasks of one kind apart (e.g. to drop older ones). */
public abstract class RunnableWithId implements Runnable {
    public static final int RUNNABLE_ID_BIND_APPS = 1;
    public static final int RUNNABLE_ID_BIND_WIDGETS = 2;

    public final int id;

    public RunnableWithId(int id) {
        this.id = id;
    }
}
