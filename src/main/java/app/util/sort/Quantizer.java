/*
 * Contract: quantize pixels toward a target color count, then read the result from getSwatches.
 */
package app.util.sort;

import java.util.List;

public interface Quantizer {
    List getSwatches();

    void quantize(int i, int[] iArr);
}
