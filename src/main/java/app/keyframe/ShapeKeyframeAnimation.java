/*
 * Keyframe list that builds one of two shape-related animations over the same keyframes, chosen by
 * the type fixed at construction.
 */
package app.keyframe;

import java.util.List;

import animation.KeyframeAnimation;
import animation.ShapeValueAnimation;
import animation.ValueKeyframeAnimation;

public final class ShapeKeyframeAnimation extends KeyframeAnimationBase {
    public final int type;

    public ShapeKeyframeAnimation(final List list, final int type) {
        super(list);
        this.type = type;
    }

    @Override
    public final KeyframeAnimation createValue() {
        // Only 0 builds a ValueKeyframeAnimation with second argument 0; any other value,
        // negatives included, builds a ShapeValueAnimation.
        switch (type) {
            case 0:
                return new ValueKeyframeAnimation(keyframes, 0);
            default:
                return new ShapeValueAnimation(keyframes);
        }
    }
}
