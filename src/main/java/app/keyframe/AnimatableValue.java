/*
 * Contract for animatable properties: build a runtime animation, expose the keyframes, and report
 * whether the value is static.
 */
package app.keyframe;

import java.util.List;

import animation.KeyframeAnimation;

public interface AnimatableValue {
    KeyframeAnimation createValue();

    List getKeyframes();

    boolean isStatic();
}
