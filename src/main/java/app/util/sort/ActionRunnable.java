/*
 * Builds a colour histogram of the pixels and turns it into cumulative moment tables over a
 * 33x33x33 grid. It then keeps splitting the box with the highest variance and finally takes each
 * box's mean colour. quantize must run before getSwatches, which reads colors, and each call
 * replaces colors and colorCounts. The tables are instance fields shared by accumulate, volume,
 * variance, maximize and cut, so one instance must not run two quantize calls at once.
 */
package app.util.sort;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Wu's colour quantizer: the RGB cube (5 bits a channel) is cut, box by box, where the variance
 * drops most, until maxColors boxes are made. colors holds each box's mean colour and colorCounts
 * the number of pixels of each distinct colour.
 */
public final class ActionRunnable implements Quantizer {
    /**
     * There are 32 levels per channel, plus a plane at index 0 that stays zero so a box starting
     * at the edge can subtract its lower corner.
     */
    private static final int SIDE = 33;
    private static final int R = 0;
    private static final int G = 1;
    private static final int B = 2;

    public Object colors;
    public Object colorCounts;
    /**
     * Per cell, the number of pixels; the next three arrays hold each channel's sum and moments
     * holds the sum of squared colour lengths.
     */
    private long[] weights;
    private long[] momentsR;
    private long[] momentsG;
    private long[] momentsB;
    private double[] moments;

    private static final class Box {
        /**
         * The low bounds are exclusive: a box covers cells r0+1 through r1 on each axis, and vol
         * is its count of cells.
         */
        int r0, r1, g0, g1, b0, b1, vol;
    }

    private static int index(int r, int g, int b) {
        // Flattens a position into one index: (1,2,3) gives (1*33+2)*33+3 = 1158.
        return (r * SIDE + g) * SIDE + b;
    }

    @Override
    public List getSwatches() {
        ArrayList<Swatch> swatches = new ArrayList<>();
        for (int color : (int[]) colors) {
            // Each swatch gets a population of 0; the per-colour counts are kept only in
            // colorCounts.
            swatches.add(new Swatch(color, 0));
        }
        return swatches;
    }

    @Override
    public void quantize(int maxColors, int[] pixels) {
        HashMap<Integer, Integer> counts = new HashMap<>();
        for (int pixel : pixels) {
            // Keys are whole ARGB values, so the same RGB with different alpha is counted
            // separately, although both land in the same cell.
            counts.merge(pixel, 1, new IntSum());
        }
        colorCounts = counts;
        int n = SIDE * SIDE * SIDE;
        weights = new long[n];
        momentsR = new long[n];
        momentsG = new long[n];
        momentsB = new long[n];
        moments = new double[n];
        for (java.util.Map.Entry<Integer, Integer> e : counts.entrySet()) {
            int c = e.getKey();
            int count = e.getValue();
            int r = Color.red(c);
            int g = Color.green(c);
            int b = Color.blue(c);
            // Keeps the top 5 bits of each channel and shifts by one past the zero plane: red 200
            // gives 200>>3 = 25, so cell 26.
            int i = index((r >> 3) + 1, (g >> 3) + 1, (b >> 3) + 1);
            weights[i] += count;
            momentsR[i] += (long) r * count;
            momentsG[i] += (long) g * count;
            momentsB[i] += (long) b * count;
            // r*r+g*g+b*b is at most 3*65025 and fits in an int before it is multiplied by the
            // count as a double.
            moments[i] += (double) count * (r * r + g * g + b * b);
        }
        // After this, each cell holds the sum over the box from the origin to that cell, which
        // volume and sideVolume rely on.
        accumulate();
        // At least one box is kept even when maxColors is zero or negative.
        Box[] boxes = new Box[Math.max(1, maxColors)];
        double[] variances = new double[boxes.length];
        boxes[0] = new Box();
        // The first box starts at 0, the default, and ends at 32 on every axis, so it covers the
        // whole cube.
        boxes[0].r1 = boxes[0].g1 = boxes[0].b1 = SIDE - 1;
        int count = boxes.length;
        int next = 0;
        for (int i = 1; i < boxes.length; i++) {
            boxes[i] = new Box();
            // cut shrinks boxes[next] in place and fills boxes[i] with the other part.
            if (cut(boxes[next], boxes[i])) {
                // A box of one cell cannot be split, so its variance of 0 keeps it from being
                // picked again.
                variances[next] = boxes[next].vol > 1 ? variance(boxes[next]) : 0;
                variances[i] = boxes[i].vol > 1 ? variance(boxes[i]) : 0;
            } else {
                // When a box cannot be cut, its variance becomes 0 and the same slot i is tried
                // again with the next-best box.
                variances[next] = 0;
                i--;
            }
            next = 0;
            // Picks the box with the largest variance among those made so far; on a tie the lower
            // index wins.
            double best = variances[0];
            for (int j = 1; j <= i; j++) {
                if (variances[j] > best) {
                    best = variances[j];
                    next = j;
                }
            }
            // When no box has variance left, the loop stops with the i+1 boxes made so far.
            if (best <= 0) {
                count = i + 1;
                break;
            }
        }
        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            long w = volume(boxes[i], weights);
            // Boxes that hold no pixels give no colour, so colors can be shorter than count.
            if (w > 0) {
                // The mean is the channel sum divided by the pixel count, truncated: two pixels
                // with red 200 and 210 give 410/2 = 205.
                result.add(Color.rgb((int) (volume(boxes[i], momentsR) / w),
                        (int) (volume(boxes[i], momentsG) / w), (int) (volume(boxes[i], momentsB) / w)));
            }
        }
        int[] out = new int[result.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = result.get(i);
        }
        colors = out;
    }

    /** Turns the histogram into sums over the boxes from the origin. */
    private void accumulate() {
        // A 3D prefix sum by inclusion-exclusion. Each cell adds its three neighbours one step
        // back on a single axis and the neighbour one step back on all three, then subtracts the
        // three one step back on two axes. Rising order makes those neighbours cumulative already.
        for (int r = 1; r < SIDE; r++) {
            for (int g = 1; g < SIDE; g++) {
                for (int b = 1; b < SIDE; b++) {
                    int i = index(r, g, b);
                    int[] add = {index(r - 1, g, b), index(r, g - 1, b), index(r, g, b - 1), index(r - 1, g - 1, b - 1)};
                    int[] sub = {index(r - 1, g - 1, b), index(r - 1, g, b - 1), index(r, g - 1, b - 1)};
                    for (int a : add) {
                        weights[i] += weights[a];
                        momentsR[i] += momentsR[a];
                        momentsG[i] += momentsG[a];
                        momentsB[i] += momentsB[a];
                        moments[i] += moments[a];
                    }
                    for (int s : sub) {
                        weights[i] -= weights[s];
                        momentsR[i] -= momentsR[s];
                        momentsG[i] -= momentsG[s];
                        momentsB[i] -= momentsB[s];
                        moments[i] -= moments[s];
                    }
                }
            }
        }
    }

    private static long volume(Box c, long[] m) {
        // Inclusion-exclusion over the eight corners gives the sum over the box's cells, low
        // bounds excluded.
        return m[index(c.r1, c.g1, c.b1)] - m[index(c.r1, c.g1, c.b0)] - m[index(c.r1, c.g0, c.b1)]
                + m[index(c.r1, c.g0, c.b0)] - m[index(c.r0, c.g1, c.b1)] + m[index(c.r0, c.g1, c.b0)]
                + m[index(c.r0, c.g0, c.b1)] - m[index(c.r0, c.g0, c.b0)];
    }

    private static double volume(Box c, double[] m) {
        return m[index(c.r1, c.g1, c.b1)] - m[index(c.r1, c.g1, c.b0)] - m[index(c.r1, c.g0, c.b1)]
                + m[index(c.r1, c.g0, c.b0)] - m[index(c.r0, c.g1, c.b1)] + m[index(c.r0, c.g1, c.b0)]
                + m[index(c.r0, c.g0, c.b1)] - m[index(c.r0, c.g0, c.b0)];
    }

    /** The sum over the box with its side in direction dir moved to position pos. */
    private static long sideVolume(Box c, int dir, int pos, long[] m) {
        switch (dir) {
            case R:
                // The sum over the box's other two axes, with the dir axis running from 0 to pos;
                // maximize subtracts the value at the box's low edge to confine it to the box.
                return m[index(pos, c.g1, c.b1)] - m[index(pos, c.g1, c.b0)] - m[index(pos, c.g0, c.b1)] + m[index(pos, c.g0, c.b0)];
            case G:
                return m[index(c.r1, pos, c.b1)] - m[index(c.r1, pos, c.b0)] - m[index(c.r0, pos, c.b1)] + m[index(c.r0, pos, c.b0)];
            default:
                return m[index(c.r1, c.g1, pos)] - m[index(c.r1, c.g0, pos)] - m[index(c.r0, c.g1, pos)] + m[index(c.r0, c.g0, pos)];
        }
    }

    private double variance(Box c) {
        double dr = volume(c, momentsR);
        double dg = volume(c, momentsG);
        double db = volume(c, momentsB);
        // The sum of squared lengths minus the squared summed colour over the weight, which equals
        // the total squared distance of the box's pixels from their mean.
        return volume(c, moments) - (dr * dr + dg * dg + db * db) / volume(c, weights);
    }

    /** The best cut of the box along dir: the position, and the score in best[0]. */
    private int maximize(Box c, int dir, int first, int last, long wr, long wg, long wb, long ww, double[] best) {
        // The box's lower bound along dir, where the lower part begins.
        int lower = dir == R ? c.r0 : dir == G ? c.g0 : c.b0;
        long baseR = sideVolume(c, dir, lower, momentsR);
        long baseG = sideVolume(c, dir, lower, momentsG);
        long baseB = sideVolume(c, dir, lower, momentsB);
        long baseW = sideVolume(c, dir, lower, weights);
        best[0] = 0;
        int cut = -1;
        for (int i = first; i < last; i++) {
            // Totals of the lower part, from the box's low edge up to position i.
            long hr = sideVolume(c, dir, i, momentsR) - baseR;
            long hg = sideVolume(c, dir, i, momentsG) - baseG;
            long hb = sideVolume(c, dir, i, momentsB) - baseB;
            long hw = sideVolume(c, dir, i, weights) - baseW;
            // Positions that would leave either part without pixels are skipped.
            if (hw == 0 || hw == ww) {
                continue;
            }
            // The total variance after a split equals the sum of squared lengths minus this score,
            // so the highest score gives the lowest variance.
            double score = ((double) hr * hr + (double) hg * hg + (double) hb * hb) / hw;
            long or = wr - hr;
            long og = wg - hg;
            long ob = wb - hb;
            // The upper part's totals are the box totals minus the lower part's.
            score += ((double) or * or + (double) og * og + (double) ob * ob) / (ww - hw);
            if (score > best[0]) {
                best[0] = score;
                cut = i;
            }
        }
        // Returns -1 when no position splits the pixels into two non-empty parts.
        return cut;
    }

    private boolean cut(Box one, Box two) {
        long wr = volume(one, momentsR);
        long wg = volume(one, momentsG);
        long wb = volume(one, momentsB);
        long ww = volume(one, weights);
        double[] maxR = new double[1];
        double[] maxG = new double[1];
        double[] maxB = new double[1];
        // Cut positions lie strictly inside the box: from r0+1 up to r1, with r1 itself excluded.
        int cutR = maximize(one, R, one.r0 + 1, one.r1, wr, wg, wb, ww, maxR);
        int cutG = maximize(one, G, one.g0 + 1, one.g1, wr, wg, wb, ww, maxG);
        int cutB = maximize(one, B, one.b0 + 1, one.b1, wr, wg, wb, ww, maxB);
        // The new box keeps the old upper corner, and the old box's upper bound is lowered to the
        // cut on the chosen axis.
        two.r1 = one.r1;
        two.g1 = one.g1;
        two.b1 = one.b1;
        // Ties are settled in favour of red, then green.
        if (maxR[0] >= maxG[0] && maxR[0] >= maxB[0]) {
            if (cutR < 0) {
                return false;
            }
            one.r1 = cutR;
            two.r0 = cutR;
            two.g0 = one.g0;
            two.b0 = one.b0;
        } else if (maxG[0] >= maxB[0]) {
            one.g1 = cutG;
            two.g0 = cutG;
            two.r0 = one.r0;
            two.b0 = one.b0;
        } else {
            one.b1 = cutB;
            two.b0 = cutB;
            two.r0 = one.r0;
            two.g0 = one.g0;
        }
        // vol counts cells: halving the whole cube along red at 16 gives 16*32*32 = 16384.
        one.vol = (one.r1 - one.r0) * (one.g1 - one.g0) * (one.b1 - one.b0);
        two.vol = (two.r1 - two.r0) * (two.g1 - two.g0) * (two.b1 - two.b0);
        return true;
    }
}
