package app.concurrent;

import java.util.concurrent.TimeUnit;

import app.lock.LockToken;

/** The lock that a default Dispatcher holds, with the unit of its waits. */
public class TimedLock extends LockToken {
    public final TimeUnit unit;

    public TimedLock(TimeUnit unit) {
        this.unit = unit;
    }
}
