package sync;

/**
 * A monitor that work on shared state synchronizes on.
 */
public final class SyncLock {
}
