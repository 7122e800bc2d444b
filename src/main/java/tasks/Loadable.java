package tasks;

/** Something that loads itself when DispatchRunnable2 kind 24 runs it. */
public interface Loadable {
    void load();
}
