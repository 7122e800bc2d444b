package store;

/**
 * The picker's alarm scheduler: alarmManager is the AlarmManager that schedules the daily logging
 * alarm. mode and exact are what the module was built with.
 */
public final class SchedulerHolder {
    public final int mode;
    public final boolean exact;
    public Object alarmManager;

    public SchedulerHolder(int mode, boolean exact) {
        this.mode = mode;
        this.exact = exact;
    }
}
