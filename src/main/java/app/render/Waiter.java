package app.render;

/**
 * Blocks a thread until another one opens it.
 */
public final class Waiter {
    private boolean opened;

    public synchronized void block() {
        while (!opened) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public synchronized void open() {
        opened = true;
        notifyAll();
    }
}
