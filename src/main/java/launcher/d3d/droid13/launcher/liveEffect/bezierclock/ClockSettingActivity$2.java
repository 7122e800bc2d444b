/*
 * Maps the X seek bar to the clock's horizontal position, storing each progress change in the
 * activity and pushing it to the preview clock; touch start and stop do nothing.
 */
package launcher.d3d.droid13.launcher.liveEffect.bezierclock;

import android.widget.SeekBar;

final class ClockSettingActivity$2 implements SeekBar.OnSeekBarChangeListener {
    final ClockSettingActivity owner;

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // With a max of 100, progress 25 gives 0.25, which keeps X between 0 and 1.
        ClockSettingActivity.setPositionX(this.owner, progress / 100.0f);
        ClockSettingActivity.getLiveEffectSurfaceView(this.owner).getBezierClock().setPositionX(ClockSettingActivity.getPositionX(this.owner));
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }

    public ClockSettingActivity$2(final ClockSettingActivity owner) {
        this.owner = owner;
    }
}
