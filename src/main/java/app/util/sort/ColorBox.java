/*
 * Describes a contiguous slice of a median-cut quantizer's sorted color list by its index range,
 * its pixel population and the per-channel bounds of the 15-bit colors in it. After construction,
 * and after any change to upperIndex, fit must run, because volume and the splitting code read
 * these cached values.
 */
package app.util.sort;

public final class ColorBox {
    public int population;
    public final MedianCutQuantizer histogram;
    public final int lowerIndex;
    public int maxBlue;
    public int maxGreen;
    public int maxRed;
    public int minBlue;
    public int minGreen;
    public int minRed;
    /**
     * Mutable so a split can shrink this box in place; lowerIndex stays fixed.
     */
    public int upperIndex;

    public ColorBox(MedianCutQuantizer kMeansQuantizer, int i, int i2) {
        this.histogram = kMeansQuantizer;
        this.lowerIndex = i;
        this.upperIndex = i2;
        fit();
    }

    /**
     * Walks colors[lowerIndex..upperIndex] inclusive, summing their histogram counts and tracking
     * each 5-bit channel's minimum and maximum; red sits in bits 10-14, green in 5-9 and blue in
     * 0-4.
     */
    public final void fit() {
        MedianCutQuantizer medianCutQuantizer = this.histogram;
        int[] iArr = medianCutQuantizer.colors;
        int[] iArr2 = medianCutQuantizer.counts;
        int i = Integer.MAX_VALUE;
        int i2 = Integer.MAX_VALUE;
        int i3 = Integer.MAX_VALUE;
        int i4 = 0;
        int i5 = Integer.MIN_VALUE;
        int i6 = Integer.MIN_VALUE;
        int i7 = Integer.MIN_VALUE;
        for (int i8 = this.lowerIndex; i8 <= this.upperIndex; i8++) {
            int i9 = iArr[i8];
            i4 += iArr2[i9];
            int i10 = (i9 >> 10) & 31;
            int i11 = (i9 >> 5) & 31;
            int i12 = i9 & 31;
            if (i10 > i5) {
                i5 = i10;
            }
            if (i10 < i) {
                i = i10;
            }
            if (i11 > i6) {
                i6 = i11;
            }
            if (i11 < i2) {
                i2 = i11;
            }
            if (i12 > i7) {
                i7 = i12;
            }
            if (i12 < i3) {
                i3 = i12;
            }
        }
        this.minRed = i;
        this.maxRed = i5;
        this.minGreen = i2;
        this.maxGreen = i6;
        this.minBlue = i3;
        this.maxBlue = i7;
        this.population = i4;
    }

    /**
     * Inclusive bounding-box size; e.g. red 3..10, green 5..5 and blue 0..1 give 8*1*2 = 16.
     */
    public final int volume() {
        return ((this.maxBlue - this.minBlue) + 1) * ((this.maxGreen - this.minGreen) + 1) * ((this.maxRed - this.minRed) + 1);
    }
}
