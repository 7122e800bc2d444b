package launcher.d3d.droid13.launcher;

/** Told when an Alarm goes off. */
public interface OnAlarmListener {
    void onAlarm();
}
