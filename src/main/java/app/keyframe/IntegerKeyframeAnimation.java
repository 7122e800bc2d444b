/*
 * Keyframe list whose createValue builds a NumberKeyframeAnimation over the same list, always
 * passing 1, where ScalarKeyframeAnimation type 0 passes 0.
 */
package app.keyframe;

import java.util.List;

import animation.KeyframeAnimation;
import animation.NumberKeyframeAnimation;

public final class IntegerKeyframeAnimation extends KeyframeAnimationBase {
    public IntegerKeyframeAnimation(final List list) {
        super(list);
    }

    @Override
    public final KeyframeAnimation createValue() {
        return new NumberKeyframeAnimation(super.keyframes, 1);
    }
}
