/*
 * Keyframe list that builds one of two animations over the same keyframes, chosen by the type
 * fixed at construction.
 */
package app.keyframe;

import java.util.List;

import animation.KeyframeAnimation;
import animation.NumberKeyframeAnimation;
import animation.ValueKeyframeAnimation;

public final class ScalarKeyframeAnimation extends KeyframeAnimationBase {
    public final int type;

    public ScalarKeyframeAnimation(final List list, final int type) {
        super(list);
        this.type = type;
    }

    @Override
    public final KeyframeAnimation createValue() {
        // Only 0 builds a NumberKeyframeAnimation with second argument 0; any other value,
        // negatives included, builds a ValueKeyframeAnimation with 1.
        switch (type) {
            case 0:
                return new NumberKeyframeAnimation(keyframes, 0);
            default:
                return new ValueKeyframeAnimation(keyframes, 1);
        }
    }
}
