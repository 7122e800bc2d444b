/*
 * Computes where a source image lands inside a target box when shrunk to fit with its aspect ratio
 * kept and centered; it never enlarges. Also holds a shared accent color constant.
 */
package app.util2;

import android.graphics.Color;
import android.graphics.Rect;

abstract public class BitmapFitUtils {

    // Scales the source size down to fit the target size and centers it there.
    public static Rect fitCenterRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        double widthScale;
        double heightScale;
        double fitWidth;
        double fitHeight;
        int top;
        // An axis that already fits gets an infinite scale, so the finite, smaller scale of the
        // other axis wins the comparison below.
        if(dstWidth < srcWidth) {
            widthScale = (double) dstWidth / srcWidth;
        }
        else {
            widthScale = Double.POSITIVE_INFINITY;
        }
        if(dstHeight < srcHeight) {
            heightScale = (double) dstHeight / srcHeight;
        }
        else {
            heightScale = Double.POSITIVE_INFINITY;
        }
        if(widthScale != Double.POSITIVE_INFINITY || heightScale != Double.POSITIVE_INFINITY) {
            // The smaller scale marks the tighter axis; that axis fills the target exactly and the
            // other follows the source ratio.
            if(widthScale <= heightScale) {
                fitWidth = dstWidth;
                fitHeight = srcHeight * fitWidth / srcWidth;
            }
            else {
                fitHeight = dstHeight;
                fitWidth = srcWidth * fitHeight / srcHeight;
            }
        }
        else {
            // Both axes fit already, so the source size is kept and only centered.
            fitHeight = srcHeight;
            fitWidth = srcWidth;
        }
        int left;
        if(fitWidth == dstWidth) {
            left = 0;
            top = (int)Math.round((dstHeight - fitHeight) / 2.0);
        }
        else {
            left = (int)Math.round((dstWidth - fitWidth) / 2.0);
            if(fitHeight == dstHeight) {
                top = 0;
            }
            else {
                top = (int)Math.round((dstHeight - fitHeight) / 2.0);
            }
        }
        // Example: 2000x1000 into 1000x1000 gives widthScale 0.5, fitWidth 1000, fitHeight 500,
        // left 0, top 250, so Rect(0, 250, 1000, 750); ceil keeps a fractional size from losing a
        // pixel.
        return new Rect(left, top, ((int)Math.ceil(fitWidth)) + left, ((int)Math.ceil(fitHeight)) + top);
    }

    public static final int accentColor = Color.parseColor("#fffdb801");
}
