package launcher.d3d.droid13.launcher.icon;

import android.graphics.Path;

import java.util.Locale;

import launcher.d3d.droid13.launcher.util.PathUtils;

/**
 * A 100x100 outline built from its corners. The top-left corner is the path's start and always
 * takes the outer config; the bits 2 (top-right), 4 (bottom-left) and 8 (bottom-right) of the mask
 * say which other corners take it too. A corner whose bit is clear takes the inner config, or the
 * outer one when there is no inner config.
 */
public final class CornerCustomShapePath implements CustomShapePath {
    private static final int TOP_RIGHT = 2;
    private static final int BOTTOM_LEFT = 4;
    private static final int BOTTOM_RIGHT = 8;

    private final CornerConfig outer;
    private final CornerConfig inner;
    private final int mask;
    private final String pathString;

    public CornerCustomShapePath(CornerConfig outer, CornerConfig inner, int mask) {
        this.outer = outer;
        this.inner = inner;
        this.mask = mask;
        this.pathString = buildPathString();
    }

    private CornerConfig corner(int bit) {
        return (mask & bit) != 0 || inner == null ? outer : inner;
    }

    private String buildPathString() {
        CornerConfig tl = outer;
        CornerConfig tr = corner(TOP_RIGHT);
        CornerConfig br = corner(BOTTOM_RIGHT);
        CornerConfig bl = corner(BOTTOM_LEFT);
        StringBuilder sb = new StringBuilder();
        sb.append("M50 0");
        sb.append(line(100 - tr.radius, 0));
        sb.append(curve(tr, 100, 0, 100, tr.radius));
        sb.append(line(100, 100 - br.radius));
        sb.append(curve(br, 100, 100, 100 - br.radius, 100));
        sb.append(line(bl.radius, 100));
        sb.append(curve(bl, 0, 100, 0, 100 - bl.radius));
        sb.append(line(0, tl.radius));
        sb.append(curve(tl, 0, 0, tl.radius, 0));
        sb.append("Z");
        return sb.toString();
    }

    private static String line(float x, float y) {
        return String.format(Locale.ROOT, "L%s %s", num(x), num(y));
    }

    /**
     * A corner around the box corner (cx, cy), ending at (x, y) on the next edge and starting at the
     * same distance on the edge before it. A round corner is a quarter circle (a cubic with the
     * 0.5523 handle); a squircle corner pulls both handles most of the way to the corner point.
     */
    private static String curve(CornerConfig config, float cx, float cy, float x, float y) {
        if (config.radius == 0) {
            return "";
        }
        float k = config.type == CornerType.SQUIRCLE ? 0.8f : 0.5523f;
        // the end point lies on the edge after the corner, so the start lies on the other edge
        float startX = x == cx ? cx - Math.signum(cx - 50) * config.radius : cx;
        float startY = x == cx ? cy : cy - Math.signum(cy - 50) * config.radius;
        float c1x = startX + (cx - startX) * k;
        float c1y = startY + (cy - startY) * k;
        float c2x = x + (cx - x) * k;
        float c2y = y + (cy - y) * k;
        return String.format(Locale.ROOT, "C%s %s %s %s %s %s", num(c1x), num(c1y), num(c2x), num(c2y),
                num(x), num(y));
    }

    private static String num(float f) {
        return f == (int) f ? Integer.toString((int) f) : Float.toString(f);
    }

    @Override
    public String asPathString() {
        return pathString;
    }

    @Override
    public Path getPath() {
        return PathUtils.createPathFromPathData(pathString);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerCustomShapePath && ((CornerCustomShapePath) o).pathString.equals(pathString);
    }

    @Override
    public int hashCode() {
        return pathString.hashCode();
    }
}
