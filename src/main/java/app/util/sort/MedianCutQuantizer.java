/*
 * Reduces pixels to a palette by median cut on 15-bit colors. Pixels are cut to 5 bits per channel
 * and counted in a 32768-entry histogram, and the distinct colors are listed in ascending order in
 * colors. Boxes over index ranges of that list wait in a queue ordered by volume. The largest box
 * is sorted along its widest channel and split at the pixel median until the requested count is
 * reached, and each box's count-weighted mean color becomes a swatch. ColorBox reads and reorders
 * colors and counts directly, so those arrays are shared state.
 */
package app.util.sort;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

public final class MedianCutQuantizer implements Quantizer {
    public static final OrderComparator VOLUME_COMPARATOR = new OrderComparator(0);
    public int[] colors;
    public int[] counts;
    public ArrayList swatches;

    /**
     * Swaps the chosen channel into bits 10-14 over the inclusive range, so that a plain int sort
     * orders by it: -1 swaps the red and blue fields, -2 swaps red and green, and other values
     * change nothing. Each swap is its own inverse, so a second call restores the colors.
     */
    public static void rotateChannels(int[] iArr, int i, int i2, int i3) {
        if (i != -2) {
            if (i == -1) {
                while (i2 <= i3) {
                    int i4 = iArr[i2];
                    iArr[i2] = ((i4 >> 10) & 31) | ((i4 & 31) << 10) | (((i4 >> 5) & 31) << 5);
                    i2++;
                }
            }
        } else {
            while (i2 <= i3) {
                int i5 = iArr[i2];
                iArr[i2] = (i5 & 31) | (((i5 >> 5) & 31) << 10) | (((i5 >> 10) & 31) << 5);
                i2++;
            }
        }
    }

    /**
     * Rescales a channel between bit depths by shifting, then masks to the target width. E.g. 200
     * goes from 8 to 5 bits as 25, and 25 returns to 8 bits as 200; 255 becomes 31 and then 248,
     * so low bits are lost.
     */
    public static int scaleBits(int i, int i2, int i3) {
        if (i3 > i2) {
            i <<= i3 - i2;
        } else {
            i >>= i2 - i3;
        }
        return ((1 << i3) - 1) & i;
    }

    @Override
    public final List getSwatches() {
        return this.swatches;
    }

    @Override
    public final void quantize(int i, int[] iArr) {
        int i2;
        int i3;
        int[] iArr2 = new int[32768];
        this.counts = iArr2;
        int length = iArr.length;
        int i5 = 0;
        for (int i6 = 0; i6 < length; i6++) {
            int i7 = iArr[i6];
            int scaleBits = scaleBits(Color.red(i7), 8, 5);
            int scaleBits2 = scaleBits(Color.green(i7), 8, 5);
            int scaleBits3 = scaleBits(Color.blue(i7), 8, 5) | (scaleBits << 10) | (scaleBits2 << 5);
            // The caller's pixel array is overwritten with the packed 15-bit colors.
            iArr[i6] = scaleBits3;
            iArr2[scaleBits3] = iArr2[scaleBits3] + 1;
        }
        // Two passes: first count the distinct colors to size the array, then fill it in ascending
        // value order.
        int i8 = 0;
        for (int i9 = 0; i9 < 32768; i9++) {
            if (this.counts[i9] > 0) {
                i8++;
            }
        }
        int[] iArr3 = new int[i8];
        this.colors = iArr3;
        int length2 = this.counts.length;
        int i10 = 0;
        for (int i11 = 0; i11 < length2; i11++) {
            if (this.counts[i11] > 0) {
                iArr3[i10] = i11;
                i10++;
            }
        }
        // With no more distinct colors than requested, each color becomes its own swatch with its
        // exact count, and nothing is split.
        if (i8 <= i) {
            this.swatches = new ArrayList();
            while (i5 < i8) {
                int i12 = this.colors[i5];
                this.swatches.add(new Swatch(Color.rgb(scaleBits((i12 >> 10) & 31, 5, 8), scaleBits((i12 >> 5) & 31, 5, 8), scaleBits(i12 & 31, 5, 8)), this.counts[i12]));
                i5++;
            }
            return;
        }
        // The comparator puts the largest volume at the head. Once that box holds one color, every
        // other box does too, since two different colors give a volume of at least 2.
        PriorityQueue priorityQueue = new PriorityQueue(i, VOLUME_COMPARATOR);
        priorityQueue.offer(new ColorBox(this, 0, this.colors.length - 1));
        while (priorityQueue.size() < i) {
            ColorBox colorBox = (ColorBox) priorityQueue.poll();
            if (colorBox == null) {
                break;
            }
            ColorBox colorBox2 = colorBox;
            if ((colorBox2.upperIndex + 1) - colorBox2.lowerIndex <= 1) {
                break;
            }
            int i13 = colorBox2.upperIndex;
            int i14 = colorBox2.lowerIndex;
            if ((i13 + 1) - i14 <= 1) {
                throw new IllegalStateException("Can not split a box with only 1 color");
            }
            int i15 = colorBox2.maxRed - colorBox2.minRed;
            int i16 = colorBox2.maxGreen - colorBox2.minGreen;
            int i17 = colorBox2.maxBlue - colorBox2.minBlue;
            // Picks the widest channel; ties go to red, and green wins a tie with blue. -3 means
            // red, which already sits in the top bits, so no swap is made.
            if (i15 >= i16 && i15 >= i17) {
                i2 = -3;
            } else if (i16 < i15 || i16 < i17) {
                i2 = -1;
            } else {
                i2 = -2;
            }
            int[] iArr4 = colorBox2.histogram.colors;
            int[] iArr5 = colorBox2.histogram.counts;
            rotateChannels(iArr4, i2, i14, i13);
            // Sorts only this box's slice by the widest channel, then restores the packing.
            Arrays.sort(iArr4, colorBox2.lowerIndex, colorBox2.upperIndex + 1);
            rotateChannels(iArr4, i2, colorBox2.lowerIndex, colorBox2.upperIndex);
            // Splits at the first color where the running pixel count reaches half the population,
            // capped at upperIndex - 1 so the upper box keeps at least one color. E.g. counts 5,
            // 1, 4 (population 10, half 5): the first color already reaches 5, so the boxes become
            // that color and the other two.
            int i18 = colorBox2.population / 2;
            int i19 = colorBox2.lowerIndex;
            int i20 = 0;
            while (true) {
                if (i19 > colorBox2.upperIndex) {
                    // no split point reached: split at the lower index
                    i3 = i14;
                    break;
                }
                i20 += iArr5[iArr4[i19]];
                if (i20 >= i18) {
                    int i21 = colorBox2.upperIndex;
                    int min = Math.min(i21 - 1, i19);
                    i3 = min;
                    break;
                }
                i19++;
            }
            // The upper part becomes a new box; this box shrinks in place and is refit before both
            // are queued.
            ColorBox colorBox3 = new ColorBox(this, i3 + 1, colorBox2.upperIndex);
            colorBox2.upperIndex = i3;
            colorBox2.fit();
            priorityQueue.offer(colorBox3);
            priorityQueue.offer(colorBox2);
        }
        // Each remaining box yields the count-weighted mean of its 5-bit channels, rounded and
        // scaled back to 8 bits, with the box's pixel total as population.
        ArrayList arrayList = new ArrayList(priorityQueue.size());
        Iterator it = priorityQueue.iterator();
        while (it.hasNext()) {
            ColorBox colorBox4 = (ColorBox) it.next();
            int[] iArr6 = colorBox4.histogram.colors;
            int[] iArr7 = colorBox4.histogram.counts;
            int i23 = colorBox4.lowerIndex;
            int i24 = 0;
            int i25 = 0;
            int i26 = 0;
            int i27 = 0;
            while (i23 <= colorBox4.upperIndex) {
                int i28 = iArr6[i23];
                int i29 = i24 + iArr7[i28];
                i27 += iArr7[i28] * ((i28 >> 10) & 31);
                i26 += iArr7[i28] * ((i28 >> 5) & 31);
                i25 += iArr7[i28] * (i28 & 31);
                i23++;
                i24 = i29;
            }
            float f = (float) i24;
            arrayList.add(new Swatch(Color.rgb(scaleBits(Math.round(((float) i27) / f), 5, 8), scaleBits(Math.round(((float) i26) / f), 5, 8), scaleBits(Math.round(((float) i25) / f), 5, 8)), i24));
        }
        this.swatches = arrayList;
    }
}
