/*
 * One class that fills several roles, chosen by kind. As a Quantizer it runs a first pass through
 * ActionRunnable, refines those colors with KMeansQuantizer and stores the resulting swatches in
 * ranges. Kind 1 treats ranges as a keyframe list for a Lottie path animation, and kinds 2 and 3
 * hold fixed tables of angle-to-weight pairs that getAngle looks up.
 */
package app.util.sort;

import app.dispatch.AdListenerCallback;
import app.util.ToastUtils;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import f1.AngleSample;
import kotlin.Pair;
import w0.Lifecycle2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class WeightedRanges implements Quantizer, AnimatableValue, Lifecycle2 {
    public final int kind;
    public List ranges;

    public WeightedRanges(ArrayList ranges2) {
        this.kind = 1;
        this.ranges = ranges2;
    }

    /**
     * Kinds 2 and 3 load nine pairs whose keys rise from 0 to 360; any other kind leaves ranges
     * null until quantize fills it.
     */
    public WeightedRanges(int i) {
        this.kind = i;
        if (i == 2) {
            Pair[] pairArr = new Pair[9];
            Integer valueOf = Integer.valueOf(120);
            pairArr[0] = new Pair(0, valueOf);
            pairArr[1] = new Pair(21, valueOf);
            Integer valueOf2 = Integer.valueOf(20);
            pairArr[2] = new Pair(51, valueOf2);
            pairArr[3] = new Pair(121, Integer.valueOf(45));
            pairArr[4] = new Pair(151, valueOf2);
            pairArr[5] = new Pair(191, 15);
            pairArr[6] = new Pair(271, valueOf2);
            pairArr[7] = new Pair(321, valueOf);
            pairArr[8] = new Pair(360, valueOf);
            this.ranges = Arrays.asList(pairArr);
        } else if (i == 3) {
            Pair[] pairArr2 = new Pair[9];
            Integer valueOf3 = Integer.valueOf(35);
            pairArr2[0] = new Pair(0, valueOf3);
            Integer valueOf4 = Integer.valueOf(30);
            pairArr2[1] = new Pair(41, valueOf4);
            pairArr2[2] = new Pair(61, Integer.valueOf(20));
            Integer valueOf5 = Integer.valueOf(25);
            pairArr2[3] = new Pair(101, valueOf5);
            pairArr2[4] = new Pair(131, valueOf4);
            pairArr2[5] = new Pair(181, valueOf3);
            pairArr2[6] = new Pair(251, valueOf4);
            pairArr2[7] = new Pair(301, valueOf5);
            pairArr2[8] = new Pair(360, valueOf5);
            this.ranges = Arrays.asList(pairArr2);
        }
    }

    @Override
    public final double getAngle(AngleSample angleSample) {
        // Looks up the sample's angle in this table with ToastUtils.findWeight.
        switch (this.kind) {
            case 2:
                return ToastUtils.findWeight(angleSample.angle, this.ranges);
            default:
                return ToastUtils.findWeight(angleSample.angle, this.ranges);
        }
    }

    @Override
    public final List getSwatches() {
        // Holds the KMeansQuantizer swatches only after quantize has run.
        return this.ranges;
    }

    @Override
    public final void quantize(int i, int[] iArr) {
        // The first pass supplies both the seed colors and the per-color counts, so
        // KMeansQuantizer skips its own counting whenever that map is non-null.
        ActionRunnable actionRunnable = new ActionRunnable();
        actionRunnable.quantize(i, iArr);
        KMeansQuantizer kMeansQuantizer = new KMeansQuantizer((int[]) actionRunnable.colors, new AdListenerCallback(5), (HashMap) actionRunnable.colorCounts);
        // The same pixel array is passed again; KMeansQuantizer reads it only when it must count
        // the pixels itself.
        kMeansQuantizer.quantize(i, iArr);
        this.ranges = kMeansQuantizer.getSwatches();
    }

    /**
     * Kind 1 is a keyframed path position; the first keyframe decides the animation type, so the
     * list must be non-empty.
     */
    @Override
    public final BaseKeyframeAnimation createAnimation() {
        return new AnimatablePathValue(this.ranges).createAnimation();
    }

    @Override
    public final List getKeyframes() {
        return this.ranges;
    }

    @Override
    public final boolean isStatic() {
        // Static only when there is exactly one keyframe and that keyframe is itself static.
        List list = this.ranges;
        return list.size() == 1 && ((Keyframe) list.get(0)).isStatic();
    }
}
