/*
 * Content model that bundles nine animatable properties, all passed to the constructor and kept
 * unchanged in public final fields: a WeightedRanges, an AnimatableValue of any kind, a
 * ShapeKeyframeAnimation, a PointKeyframeAnimation and five PathKeyframeAnimations. Code that
 * reads them must pick the method matching each field's concrete type.
 */
package app.keyframe;

import com.airbnb.lottie.t_2;

import app.util.sort.WeightedRanges;
import content.Content;
import layer.ContentLayer;
import model.ContentModel;

public final class ShapeDataAnimation implements ContentModel {
    public final WeightedRanges composition;
    /**
     * Typed only as the interface, so it may be a SplitDimensionPathAnimatable, whose getKeyframes
     * throws; createValue and isStatic work for every kind.
     */
    public final AnimatableValue position;
    public final ShapeKeyframeAnimation shape;
    public final PathKeyframeAnimation opacity;
    public final PointKeyframeAnimation size;
    public final PathKeyframeAnimation trim;
    public final PathKeyframeAnimation fill;
    public final PathKeyframeAnimation rotation;
    public final PathKeyframeAnimation scale;

    public ShapeDataAnimation(final WeightedRanges composition, final AnimatableValue position, final ShapeKeyframeAnimation shape, final PathKeyframeAnimation opacity, final PointKeyframeAnimation size, final PathKeyframeAnimation trim, final PathKeyframeAnimation fill, final PathKeyframeAnimation rotation, final PathKeyframeAnimation scale) {
        this.composition = composition;
        this.position = position;
        this.shape = shape;
        this.opacity = opacity;
        this.size = size;
        this.trim = trim;
        this.fill = fill;
        this.rotation = rotation;
        this.scale = scale;
    }

    @Override
    public final Content createContent(final t_2 lottieDrawable, final ContentLayer layer) {
        return null;
    }
}
