package tasks;

/** One step of a TaskRunner's batch. */
public interface Task {
    void execute();
}
