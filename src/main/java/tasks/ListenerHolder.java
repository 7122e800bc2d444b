package tasks;

import java.util.ArrayList;

import app.store.DispatchRunnable2;

/** Start listeners; notifyStart() tells each of them (DispatchRunnable2 kind 26). */
public class ListenerHolder {
    public final ArrayList<StartListener> mListeners = new ArrayList<>();

    public void addListener(StartListener listener) {
        mListeners.add(listener);
    }

    public void notifyStart() {
        new DispatchRunnable2(this, 26).run();
    }
}
