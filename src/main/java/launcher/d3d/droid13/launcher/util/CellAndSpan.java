/*
 * Holds a grid cell position and how many cells it spans across and down, with a readable string
 * form.
 */
package launcher.d3d.droid13.launcher.util;

import app.theme.support.StringMathUtils;

public class CellAndSpan {
    public int cellX;
    public int cellY;
    public int spanX;
    public int spanY;

    /**
     * Starts at cell (-1, -1) with a 1 by 1 span; the int constructor leaves all four fields at 0.
     */
    public CellAndSpan() {
        cellX = -1;
        cellY = -1;
        spanX = 1;
        spanY = 1;
    }

    public CellAndSpan(int i) {
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("(");
        sb.append(this.cellX);
        sb.append(", ");
        sb.append(this.cellY);
        sb.append(": ");
        sb.append(this.spanX);
        sb.append(", ");
        return StringMathUtils.appendIntString(sb, this.spanY, ")");
    }
}
