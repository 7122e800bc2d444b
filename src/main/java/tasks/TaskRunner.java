package tasks;

import java.util.ArrayList;

import app.store.DispatchRunnable2;

/**
 * Runs a batch of tasks once (DispatchRunnable2 kind 25): each task, then prepareTasks (the batch
 * is used up) and finishTasks (the runner is done).
 */
public class TaskRunner {
    public final ArrayList<Task> tasks = new ArrayList<>();
    public boolean dispatched;
    private boolean done;

    public void add(Task task) {
        tasks.add(task);
    }

    public Runnable runnable() {
        return new DispatchRunnable2(this, 25);
    }

    public boolean isDone() {
        return done;
    }

    public void prepareTasks() {
        tasks.clear();
    }

    public void finishTasks() {
        done = true;
    }
}
