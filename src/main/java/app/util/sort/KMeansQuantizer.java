/*
 * Refines a palette with weighted k-means in the Lab space of the supplied color-space helper,
 * where each distinct color is a point weighted by its pixel count. quantize first gathers the
 * distinct colors and their Lab values into parallel arrays and seeds the centers, using the given
 * ones or random distinct colors. It then alternates between moving colors to nearer centers and
 * moving centers to weighted means, for at most ten rounds. nearestCenter, clusterSizes,
 * centerDistances and centerNeighbors are scratch state shared across those rounds, and the final
 * centers become swatches handed to PaletteBuilder.
 */
package app.util.sort;

import android.graphics.Color;
import android.graphics.ColorSpace;

import androidx.core.graphics.ColorUtils;

import app.dispatch.AdListenerCallback;
import app.store.AnimatorHolder;
import app.util.ToastUtils;
import recent.ComponentOrderComparator;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class KMeansQuantizer implements Quantizer {
    /**
     * Both tables start with zero rows, so the first round allocates min-by-min tables and later
     * rounds reuse them.
     */
    public int[][] centerNeighbors = new int[0][];
    public float[][] centerDistances = new float[0][];
    /**
     * Lab coordinates per center; the rows are overwritten in place with cluster means each round.
     */
    public float[][] centers;
    public final AdListenerCallback colorSpace;
    public int[] clusterSizes;
    /**
     * Maps each distinct packed color to its pixel count; a null map makes quantize count the
     * pixels itself.
     */
    public Map colorCounts;
    public AnimatorHolder palette;
    public int[] nearestCenter;
    public float[][] uniqueLabs;
    public int[] uniqueColors;

    /**
     * Converts every given seed color to Lab; an empty array means quantize picks its own seeds.
     */
    public KMeansQuantizer(int[] iArr, AdListenerCallback adListenerCallback, HashMap hashMap) {
        this.colorSpace = adListenerCallback;
        this.centers = new float[iArr.length][];
        int i = 0;
        for (int colorToLab : iArr) {
            this.centers[i] = adListenerCallback.colorToLab(colorToLab);
            i++;
        }
        this.colorCounts = hashMap;
    }

    /**
     * Throws a NullPointerException if called before quantize, since palette is only set there.
     */
    @Override
    public final List getSwatches() {
        return Collections.unmodifiableList(this.palette.swatches);
    }

    @Override
    public final void quantize(int i, int[] iArr) {
        int i2;
        int intValue;
        // Without supplied counts, a separate helper counts the pixels and its counts map is
        // reused here.
        if (this.colorCounts == null) {
            AdListenerCallback adListenerCallback = new AdListenerCallback(6, false);
            adListenerCallback.quantize(i, iArr);
            this.colorCounts = (HashMap) adListenerCallback.counts;
        }
        this.uniqueLabs = new float[this.colorCounts.size()][];
        this.uniqueColors = new int[this.colorCounts.size()];
        int i6 = 0;
        // uniqueColors and uniqueLabs share indices, in the map's iteration order, and that order
        // also decides which colors random seeding picks.
        for (Object key : this.colorCounts.keySet()) {
            int num = (Integer) key;
            this.uniqueColors[i6] = num;
            this.uniqueLabs[i6] = this.colorSpace.colorToLab(num);
            i6++;
        }
        // Cluster count: the requested count, capped by the number of seeds when any were given,
        // and always by the number of distinct colors. E.g. 16 requested, 5 seeds and 40 colors
        // give 5; 16 requested, no seeds and 9 colors give 9.
        if (this.centers.length > 0) {
            i2 = Math.min(i, this.centers.length);
        } else {
            i2 = i;
        }
        int min = Math.min(i2, this.uniqueLabs.length);
        int length = this.centers.length;
        // A fixed seed makes the seeding, and so the palette, repeat for the same input.
        int i7 = 272008;
        // without starting centers, pick random distinct colors as centers
        if (length <= 0) {
            int length2 = min - this.centers.length;
            Random random2 = new Random(i7);
            ArrayList arrayList = new ArrayList(length2);
            HashSet hashSet = new HashSet();
            for (int i8 = 0; i8 < length2; i8++) {
                int nextInt = random2.nextInt(this.uniqueLabs.length);
                // Redraws until an unused color turns up; the size guard ends the loop once every
                // color is taken, and because min never exceeds the color count, an unused one is
                // always left while seeds are still being picked.
                while (hashSet.contains(Integer.valueOf(nextInt)) && hashSet.size() < this.uniqueLabs.length) {
                    nextInt = random2.nextInt(this.uniqueLabs.length);
                }
                hashSet.add(Integer.valueOf(nextInt));
                // Cloned because centers are overwritten in place later, which would otherwise
                // change uniqueLabs.
                arrayList.add(this.uniqueLabs[nextInt].clone());
            }
            float[][] fArr = (float[][]) arrayList.toArray(new float[0][]);
            // centers is empty on this path, so this just builds an array holding the min random
            // seeds.
            float[][] copyOf = Arrays.copyOf(this.centers, min);
            System.arraycopy(fArr, 0, copyOf, this.centers.length, fArr.length);
            this.centers = copyOf;
        }
        this.nearestCenter = new int[this.uniqueColors.length];
        this.clusterSizes = new int[this.uniqueColors.length];
        Random random3 = new Random(272008);
        int i9 = 0;
        while (true) {
            int[] iArr2 = this.uniqueColors;
            if (i9 < iArr2.length) {
                // Colors start in random clusters. clusterSizes is temporarily indexed by color,
                // then resized per cluster after the first round.
                this.nearestCenter[i9] = random3.nextInt(min);
                this.clusterSizes[i9] = ((Integer) this.colorCounts.get(Integer.valueOf(iArr2[i9]))).intValue();
                i9++;
            } else {
                // At most ten assign-and-update rounds.
                for (int i10 = 0; i10 < 10; i10++) {
                    if (this.centerDistances.length != min) {
                        this.centerDistances = (float[][]) Array.newInstance(float.class, new int[]{min, min});
                    }
                    // Fills the symmetric distance table from the upper triangle; the diagonal
                    // keeps the zero it was allocated with.
                    for (int i11 = 0; i11 <= min; i11++) {
                        int i12 = i11 + 1;
                        for (int i13 = i12; i13 < min; i13++) {
                            float distance = AdListenerCallback.distance(this.centers[i11], this.centers[i13]);
                            this.centerDistances[i13][i11] = distance;
                            this.centerDistances[i11][i13] = distance;
                        }
                    }
                    if (this.centerNeighbors.length != min) {
                        this.centerNeighbors = (int[][]) Array.newInstance(int.class, new int[]{min, min});
                    }
                    // Builds each center's row of neighbor indices in the order that
                    // ComponentOrderComparator(1) gives the IndexDistance pairs.
                    for (int i14 = 0; i14 < min; i14++) {
                        ArrayList arrayList2 = new ArrayList(min);
                        for (int i15 = 0; i15 < min; i15++) {
                            arrayList2.add(new IndexDistance(i15, this.centerDistances[i14][i15]));
                        }
                        arrayList2.sort(new ComponentOrderComparator(1));
                        for (int i16 = 0; i16 < min; i16++) {
                            this.centerNeighbors[i14][i16] = ((IndexDistance) arrayList2.get(i16)).index;
                        }
                    }
                    boolean z = false;
                    int i17 = 0;
                    while (true) {
                        float[][] fArr4 = this.uniqueLabs;
                        if (i17 >= fArr4.length) {
                            break;
                        }
                        float[] fArr5 = fArr4[i17];
                        int i18 = this.nearestCenter[i17];
                        float[] fArr6 = this.centers[i18];
                        float distance2 = AdListenerCallback.distance(fArr5, fArr6);
                        float f = distance2;
                        int i19 = -1;
                        // Scans the current center's neighbor row from its second entry and keeps
                        // the closest center seen. It stops at the first neighbor whose distance
                        // from the current center is at least four times the color's own distance
                        // to that center.
                        for (int i20 = 1; i20 < min; i20++) {
                            int i21 = this.centerNeighbors[i18][i20];
                            if (this.centerDistances[i18][i21] >= distance2 * 4.0f) {
                                break;
                            }
                            float distance3 = AdListenerCallback.distance(fArr5, this.centers[i21]);
                            if (distance3 < f) {
                                f = distance3;
                                i19 = i21;
                            }
                        }
                        // Moves the color only if the square roots of the two distances differ by
                        // more than 3. E.g. 100 against 36 (10 against 6) moves it; 100 against 64
                        // (10 against 8) does not.
                        if (i19 != -1 && ((float) Math.abs(Math.sqrt((double) f) - Math.sqrt((double) distance2))) > 3.0f) {
                            this.nearestCenter[i17] = i19;
                            z = true;
                        }
                        i17++;
                    }
                    // The first round always updates the centers, because colors start in random
                    // clusters and clusterSizes still holds per-color counts at that point.
                    if (!z && i10 > 0) {
                        break;
                    }
                    // Accumulates each cluster's pixel total and its count-weighted Lab sums.
                    this.clusterSizes = new int[min];
                    float[] fArr7 = new float[min];
                    float[] fArr8 = new float[min];
                    float[] fArr9 = new float[min];
                    int i22 = 0;
                    while (true) {
                        float[][] fArr10 = this.uniqueLabs;
                        if (i22 >= fArr10.length) {
                            break;
                        }
                        int i23 = this.nearestCenter[i22];
                        float[] fArr11 = fArr10[i22];
                        int i24 = this.uniqueColors[i22];
                        int intValue2 = ((Integer) this.colorCounts.get(Integer.valueOf(i24))).intValue();
                        this.clusterSizes[i23] = this.clusterSizes[i23] + intValue2;
                        fArr7[i23] = fArr7[i23] + (fArr11[0] * ((float) intValue2));
                        fArr8[i23] = fArr8[i23] + (((float) intValue2) * fArr11[1]);
                        fArr9[i23] = fArr9[i23] + (fArr11[2] * ((float) intValue2));
                        i22++;
                    }
                    for (int i25 = 0; i25 < min; i25++) {
                        float[] fArr12 = this.centers[i25];
                        int i26 = this.clusterSizes[i25];
                        // An empty cluster keeps its previous center instead of dividing by zero.
                        if (i26 == 0) {
                            continue;
                        }
                        fArr12[0] = fArr7[i25] / ((float) i26);
                        fArr12[1] = fArr8[i25] / ((float) i26);
                        fArr12[2] = fArr9[i25] / ((float) i26);
                    }
                }
                ArrayList arrayList3 = new ArrayList();
                for (int i27 = 0; i27 < min; i27++) {
                    // Converts each Lab center back to ARGB through the helper's connector when
                    // ToastUtils.isAtLeastO() holds, and through ColorUtils otherwise; each swatch
                    // carries its cluster's pixel total.
                    if (ToastUtils.isAtLeastO()) {
                        float[] transform = ((ColorSpace.Connector) this.colorSpace.connector).transform(this.centers[i27]);
                        intValue = Color.rgb(transform[0], transform[1], transform[2]);
                    } else {
                        float[] fArr13 = this.centers[i27];
                        intValue = ColorUtils.LABToColor((double) fArr13[0], (double) fArr13[1], (double) fArr13[2]);
                    }
                    arrayList3.add(new Swatch(intValue, this.clusterSizes[i27]));
                }
                // PaletteBuilder rejects an empty list, so zero clusters, from no pixels or a
                // request for none, end in IllegalArgumentException.
                this.palette = new PaletteBuilder(arrayList3).generate();
                return;
            }
        }
    }
}
