/*
 * Callbacks for clock ticks, time changes and date changes, plus one to stop per-second updates.
 */
package app.launcher.apps;

public interface TimeChangeListener {
    void removeSecondUpdate();
    void onTimeTick();
    void onTimeChange();
    void onDateChange();
}
