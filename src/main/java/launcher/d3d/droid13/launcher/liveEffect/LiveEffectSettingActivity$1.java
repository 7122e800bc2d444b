package launcher.d3d.droid13.launcher.liveEffect;

/**
 * The settings screen's item-click listener; the adapter reaches the screen through outerActivity.
 */
final class LiveEffectSettingActivity$1 implements LiveEffectSettingAdapter$OnItemClickListener {
    final LiveEffectSettingActivity outerActivity;

    LiveEffectSettingActivity$1(LiveEffectSettingActivity outerActivity) {
        this.outerActivity = outerActivity;
    }
}
