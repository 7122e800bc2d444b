/*
 * Routes each animation frame to a target chosen by kind. Kind 0 hands it to
 * RulerView.applyAnimatedValue, kind 1 to the drawer layout's scrim-close listener, and any other
 * kind rotates the wallpaper fragment's next-image view.
 */
package launcher.longpress;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.DrawerLayoutUtils;

import launcher.d3d.droid13.launcher.views.RulerView;
import launcher.d3d.droid13.launcher.wallpaperchange.fragment.WallpaperChangeFragment;

public final class DispatchingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public DispatchingAnimatorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                RulerView.applyAnimatedValue(((RulerView) this.target), valueAnimator);
                return;
            case 1:
                // A listener is fetched from DrawerLayoutUtils on every frame and called at once
                // with the same animator.
                DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener((DrawerLayout) this.target).onAnimationUpdate(valueAnimator);
                return;
            default:
                WallpaperChangeFragment wallpaperChangeFragment = (WallpaperChangeFragment) this.target;
                wallpaperChangeFragment.getClass();
                // The cast needs the animator to produce Float values, as ValueAnimator.ofFloat
                // does; setRotation takes degrees.
                float value = (float) valueAnimator.getAnimatedValue();
                wallpaperChangeFragment.mNextImage.setRotation(value);
        }
    }
}
