/*
 * Applies one preset colour: the index fixed at construction picks an entry of the activity's
 * default colour array, and that entry becomes both the stored colour and the preview clock's
 * colour.
 */
package launcher.d3d.droid13.launcher.liveEffect.bezierclock;

import android.view.View;

final class ClockSettingActivity$5 implements View.OnClickListener {
    final ClockSettingActivity owner;
    final int index;

    public ClockSettingActivity$5(final ClockSettingActivity owner, final int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(final View v) {
        ClockSettingActivity.setColor(this.owner, ClockSettingActivity.getDefaultColors()[this.index]);
        ClockSettingActivity.getLiveEffectSurfaceView(this.owner).getBezierClock().setClockColor(ClockSettingActivity.getColor(this.owner));
    }
}
