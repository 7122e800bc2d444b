/*
 * Builds the palette holder, either directly from a ready list of swatches or by sampling a bitmap
 * and running a quantizer on its pixels. The bitmap path scales the image down first, so the
 * quantizer sees a bounded number of pixels, and then wraps the quantizer's swatches in an
 * AnimatorHolder.
 */
package app.util.sort;

import android.graphics.Bitmap;

import app.store.AnimatorHolder;

import java.util.ArrayList;
import java.util.List;

public final class PaletteBuilder {
    public final Bitmap bitmap;
    public int maxColors;
    public int maxDimension;
    public Quantizer quantizer;
    public int resizeArea;
    public final List swatches;

    /**
     * Rejects an empty list; bitmap and quantizer stay null, so generate takes the list path.
     */
    public PaletteBuilder(ArrayList arrayList) {
        this.quantizer = new MedianCutQuantizer();
        this.maxColors = 16;
        this.resizeArea = 12544;
        this.maxDimension = -1;
        if (!arrayList.isEmpty()) {
            this.swatches = arrayList;
            this.bitmap = null;
            this.quantizer = null;
            return;
        }
        throw new IllegalArgumentException("List of Swatches is not valid");
    }

    public final AnimatorHolder generate() {
        double d;
        List list;
        Bitmap bitmap2;
        Bitmap bitmap3 = this.bitmap;
        if (bitmap3 != null) {
            // resizeArea wins when positive, and maxDimension is used only when resizeArea is zero
            // or less; a factor of -1 means no scaling.
            if (this.resizeArea <= 0) {
                int i = this.maxDimension;
                if (i > 0) {
                    int max = Math.max(bitmap3.getWidth(), this.bitmap.getHeight());
                    int i2 = this.maxDimension;
                    if (max > i2) {
                        d = ((double) i2) / ((double) max);
                    } else {
                        d = -1.0d;
                    }
                } else {
                    d = -1.0d;
                }
            } else {
                int width = bitmap3.getWidth() * this.bitmap.getHeight();
                int i3 = this.resizeArea;
                if (width > i3) {
                    // Factor that brings the area down to resizeArea. E.g. 400x300 = 120000 pixels
                    // gives sqrt(12544/120000) ≈ 0.323 and a 130x97 copy, which is 12610 pixels
                    // after rounding up.
                    d = Math.sqrt(((double) i3) / ((double) width));
                } else {
                    d = -1.0d;
                }
            }
            if (d <= 0.0d) {
                bitmap2 = this.bitmap;
            } else {
                Bitmap bitmap4 = this.bitmap;
                bitmap2 = Bitmap.createScaledBitmap(bitmap4, (int) Math.ceil(((double) bitmap4.getWidth()) * d), (int) Math.ceil(((double) this.bitmap.getHeight()) * d), false);
            }
            int width2 = bitmap2.getWidth();
            int height = bitmap2.getHeight();
            int[] iArr = new int[(width2 * height)];
            bitmap2.getPixels(iArr, 0, width2, 0, 0, width2, height);
            int i4 = this.maxColors;
            Quantizer quantizer2 = this.quantizer;
            quantizer2.quantize(i4, iArr);
            // Only the scaled copy is recycled; the caller's bitmap is left alone.
            if (bitmap2 != this.bitmap) {
                bitmap2.recycle();
            }
            list = quantizer2.getSwatches();
        } else {
            list = this.swatches;
            if (list == null) {
                throw new AssertionError();
            }
        }
        return new AnimatorHolder(list);
    }

    /**
     * Requires a bitmap that is not recycled; the WeightedRanges object replaces the default
     * median-cut quantizer.
     */
    public PaletteBuilder(Bitmap bitmap2, WeightedRanges weightedRanges) {
        this.quantizer = new MedianCutQuantizer();
        this.maxColors = 16;
        this.resizeArea = 12544;
        this.maxDimension = -1;
        if (bitmap2 == null || bitmap2.isRecycled()) {
            throw new IllegalArgumentException("Bitmap is not valid");
        }
        this.swatches = null;
        this.bitmap = bitmap2;
        this.quantizer = weightedRanges;
    }
}
