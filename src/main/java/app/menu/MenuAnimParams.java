package app.menu;

import android.view.animation.OvershootInterpolator;

import app.store.AdRequestCallback;

/** The opening turn of a floating menu's button: its animation, range and interpolator. */
public final class MenuAnimParams {
    public final AdRequestCallback animation;
    public float startValue;
    public float endValue;
    public final OvershootInterpolator interpolator = new OvershootInterpolator();

    public MenuAnimParams(AdRequestCallback animation, float startValue, float endValue) {
        this.animation = animation;
        this.startValue = startValue;
        this.endValue = endValue;
    }
}
