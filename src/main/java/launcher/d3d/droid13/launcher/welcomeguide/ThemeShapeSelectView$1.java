/*
 * Ripple-complete listener for the owner's check view: once the ripple finishes, it applies
 * whichever theme is checked at that moment.
 */
package launcher.d3d.droid13.launcher.welcomeguide;

import launcher.d3d.droid13.launcher.views.RippleView;

final class ThemeShapeSelectView$1 implements RippleView.OnRippleCompleteListener {

    final ThemeShapeSelectView outer;

    public ThemeShapeSelectView$1(ThemeShapeSelectView themeShapeSelectView) {
        outer = themeShapeSelectView;
    }

    @Override
    public final void onComplete() {
        ThemeShapeSelectView.applySelectedTheme(outer);
    }
}
