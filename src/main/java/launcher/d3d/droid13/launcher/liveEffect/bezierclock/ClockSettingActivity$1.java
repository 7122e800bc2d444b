/*
 * Applies a clock-size choice from the settings list to both the activity's stored size and the
 * live preview clock.
 */
package launcher.d3d.droid13.launcher.liveEffect.bezierclock;

import launcher.d3d.droid13.launcher.liveEffect.PictureEffectSettingAdapter;

final class ClockSettingActivity$1 implements PictureEffectSettingAdapter.OnItemClickListener {
    final ClockSettingActivity owner;

    @Override
    public final boolean onItemClick(final String name) {
        // Integer.parseInt throws on a non-numeric name; the size items built in onCreate carry
        // "0", "1" and "2".
        ClockSettingActivity.setSize(this.owner, Integer.parseInt(name));
        ClockSettingActivity.getLiveEffectSurfaceView(this.owner).getBezierClock().setSize(ClockSettingActivity.getSize(this.owner));
        return true;
    }

    public ClockSettingActivity$1(final ClockSettingActivity owner) {
        this.owner = owner;
    }
}
