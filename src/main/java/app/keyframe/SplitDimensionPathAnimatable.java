/*
 * Combines separate x and y path animations into one animatable value: createValue builds each
 * axis animation and joins them, and the pair counts as static only when both axes are.
 */
package app.keyframe;

import java.util.List;

import animation.KeyframeAnimation;
import animation.PathValueAnimation;
import animation.SplitPathValueAnimation;

public final class SplitDimensionPathAnimatable implements AnimatableValue {
    public final PathKeyframeAnimation xAnimation;
    public final PathKeyframeAnimation yAnimation;

    public SplitDimensionPathAnimatable(final PathKeyframeAnimation xAnimation, final PathKeyframeAnimation yAnimation) {
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
    }

    @Override
    public final KeyframeAnimation createValue() {
        // The casts hold because PathKeyframeAnimation.createValue always returns a
        // PathValueAnimation.
        return new SplitPathValueAnimation((PathValueAnimation) this.xAnimation.createValue(), (PathValueAnimation) this.yAnimation.createValue());
    }

    @Override
    public final List getKeyframes() {
        // Two axes have no single keyframe list, so callers must not ask for one here.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return xAnimation.isStatic() && yAnimation.isStatic();
    }
}
