/*
 * Keyframe list whose createValue wraps the shared list in a new PathValueAnimation on every call,
 * which SplitDimensionPathAnimatable relies on.
 */
package app.keyframe;

import java.util.List;

import animation.KeyframeAnimation;
import animation.PathValueAnimation;

public final class PathKeyframeAnimation extends KeyframeAnimationBase {
    public PathKeyframeAnimation(final List list) {
        super(list);
    }

    @Override
    public final KeyframeAnimation createValue() {
        return new PathValueAnimation(this.keyframes);
    }
}
