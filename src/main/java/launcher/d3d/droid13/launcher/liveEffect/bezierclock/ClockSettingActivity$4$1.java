/*
 * Receives each colour chosen in the picker dialog and reaches the activity through the enclosing
 * click listener's owner, where it stores the colour and repaints the preview clock with it.
 */
package launcher.d3d.droid13.launcher.liveEffect.bezierclock;

import com.solririo.preferencelib.preferences.colorpicker.ColorChangedListener;

final class ClockSettingActivity$4$1 implements ColorChangedListener {
    final ClockSettingActivity$4 owner;

    @Override
    public final void onColorChanged(final int newColor) {
        ClockSettingActivity.setColor(this.owner.owner, newColor);
        ClockSettingActivity.getLiveEffectSurfaceView(this.owner.owner).getBezierClock().setClockColor(ClockSettingActivity.getColor(this.owner.owner));
    }

    public ClockSettingActivity$4$1(final ClockSettingActivity$4 owner) {
        this.owner = owner;
    }
}
