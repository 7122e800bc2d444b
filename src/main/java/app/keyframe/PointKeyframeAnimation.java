/*
 * Keyframe list that builds one of two point animations over the same keyframes, chosen by the
 * type fixed at construction.
 */
package app.keyframe;

import java.util.List;

import animation.KeyframeAnimation;
import animation.PointValueAnimation;
import animation.PointVariantAnimation;

public final class PointKeyframeAnimation extends KeyframeAnimationBase {
    public final int type;

    public PointKeyframeAnimation(final List list, final int type) {
        super(list);
        this.type = type;
    }

    @Override
    public final KeyframeAnimation createValue() {
        // Only 0 selects PointValueAnimation; any other value, negatives included, selects
        // PointVariantAnimation.
        switch (type) {
            case 0:
                return new PointValueAnimation(keyframes);
            default:
                return new PointVariantAnimation(keyframes);
        }
    }
}
