package app.lock;

/**
 * A lock and the tokens that take it (Dispatcher.tryAcquire/release): a lock knows its holder, a
 * token knows whether it was released.
 */
public class LockToken {
    public LockToken holder;
    public boolean released;
}
