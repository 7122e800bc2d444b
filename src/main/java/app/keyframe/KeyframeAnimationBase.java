/*
 * Shared base for the keyframe-backed animatable values: it stores the list given at construction
 * and answers getKeyframes, isStatic and toString from it, leaving only createValue to subclasses.
 */
package app.keyframe;

import java.util.Arrays;
import java.util.List;

import app.animation.Keyframe;

public abstract class KeyframeAnimationBase implements AnimatableValue {
    public final List keyframes;

    public KeyframeAnimationBase(List list) {
        this.keyframes = list;
    }

    @Override
    public final List getKeyframes() {
        return this.keyframes;
    }

    @Override
    public final boolean isStatic() {
        List list = this.keyframes;
        // Static means no keyframes, or exactly one with no interpolator; two or more are never
        // static. Elements must be Keyframe or this cast throws.
        return list.isEmpty() || (list.size() == 1 && ((Keyframe) list.get(0)).hasNoInterpolator());
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        List list = this.keyframes;
        // An empty list prints as an empty string.
        if (!list.isEmpty()) {
            stringBuilder.append("values=");
            stringBuilder.append(Arrays.toString(list.toArray()));
        }
        return stringBuilder.toString();
    }
}
