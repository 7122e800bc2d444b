/*
 * Maps the Y seek bar to the clock's vertical position, storing each progress change in the
 * activity and pushing it to the preview clock; touch start and stop do nothing.
 */
package launcher.d3d.droid13.launcher.liveEffect.bezierclock;

import android.widget.SeekBar;

final class ClockSettingActivity$3 implements SeekBar.OnSeekBarChangeListener {
    final ClockSettingActivity owner;

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // With a max of 100, progress 60 gives 0.6, which keeps Y between 0 and 1.
        ClockSettingActivity.setPositionY(this.owner, progress / 100.0f);
        ClockSettingActivity.getLiveEffectSurfaceView(this.owner).getBezierClock().setPositionY(ClockSettingActivity.getPositionY(this.owner));
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }

    public ClockSettingActivity$3(final ClockSettingActivity owner) {
        this.owner = owner;
    }
}
