/*
 * Builds a fixed catalogue of icon outline shapes. Each shape pairs a path source with a list of
 * alternative SVG path strings, a scale factor and a display name. The path source is either a
 * corner-based CornerCustomShapePath or a ChangeIconPreference built from an SVG path in a
 * 100-unit box. getPath hands the source's Path to drawing code, while matchesShape and
 * isCircleShape decide whether two shapes share an outline by comparing instances, path objects,
 * path strings and the alternative strings. The constants are created in textual order, and the
 * closing static block then builds ALL_SHAPE, so that list is only assigned once every constant
 * above it exists.
 */
package launcher.d3d.droid13.launcher.icon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import launcher.d3d.droid13.launcher.ChangeIconPreference;

/**
 * The class is final and does not override equals, so every equals call below is an identity check
 * against a specific constant.
 */
public final class AdaptiveIconShape {
    /**
     * Built the same way as SQUARE and the CUSTOM entry (corner config 0, no second corner, 14)
     * but as a separate instance, so equals tells the three apart even when their paths compare
     * alike. It has no alternative strings and a scale of 1.
     */
    public static final AdaptiveIconShape sNone = new AdaptiveIconShape(
            new CornerCustomShapePath(AdaptiveIconUtil.getRoundCorner(0), null, 14), Collections.<String>emptyList(), 1f, "NONE");

    /**
     * Lists two encodings of the same circle of radius 50 centred at (50,50): one drawn with two
     * arcs and one with four cubic curves. A shape whose path string is either of them is
     * recognised by matchesShape, and isCircleShape relies on that.
     */
    public static final AdaptiveIconShape CIRCLE = new AdaptiveIconShape(
            new CornerCustomShapePath(AdaptiveIconUtil.getRoundCorner(50), null, 14), Arrays.asList(
            "M50 0A50 50,0,1,1,50 100A50 50,0,1,1,50 0",
                "M50 0C77.6 0 100 22.4 100 50C100 77.6 77.6 100 50 100C22.4 100 0 77.6 0 50C0 22.4 22.4 0 50 0Z"),
                0.91f, "CIRCLE");
    /**
     * The corner is given directly as a CornerConfig of type SQUIRCLE instead of through
     * getRoundCorner. Its single alternative string is a closed cubic outline through the four
     * edge midpoints.
     */
    public static final AdaptiveIconShape SQUIRCLE = new AdaptiveIconShape(
            new CornerCustomShapePath(new CornerConfig(50, CornerType.SQUIRCLE), null, 14), Collections.singletonList("M50,0 C10,0 0,10 0,50 0,90 10,100 50,100 90,100 100,90 100,50 100,10 90,0 50,0 Z"),
            0.83f, "SQUIRCLE");
    /**
     * The alternative string rounds each corner with 30-unit arcs, the same 30 passed to
     * getRoundCorner. This constant also gets the 0.94 result from secondScale.
     */
    public static final AdaptiveIconShape ROUNDED_SQUARE = new AdaptiveIconShape(
            new CornerCustomShapePath(AdaptiveIconUtil.getRoundCorner(30), null, 14), Collections.singletonList("M50 0h20a30 30 0 0 1 30 30v40a30 30 0 0 1 -30 30H30A30 30 0 0 1 0 70V30A30 30 0 0 1 30 0z"),
                0.79f, "ROUNDED_SQUARE");
    public static final AdaptiveIconShape SQUARE = new AdaptiveIconShape(
            new CornerCustomShapePath(AdaptiveIconUtil.getRoundCorner(0), null, 14), Collections.singletonList("M50,0L100,0 100,100 0,100 0,0z"),
                0.79f, "SQUARE");
    /**
     * The only constant with a second corner config (20) and with 6 instead of 14 as the last
     * argument. Its alternative string rounds the bottom-right corner with radius 20 and the rest
     * of the outline with radius 50.
     */
    public static final AdaptiveIconShape TEARDROP = new AdaptiveIconShape(
            new CornerCustomShapePath(AdaptiveIconUtil.getRoundCorner(50), AdaptiveIconUtil.getRoundCorner(20), 6),
            Collections.singletonList("M50,0 a50,50,0,0,1,50,50 v30 a20,20,0,0,1 -20 20 H50 A50,50,0,0,1,50,0 z"), 0.91f, "TEARDROP");
    /**
     * Built from a raw path string with no alternatives, so matchesShape can only pair it through
     * path equality or an identical path string. secondScale returns 0.93 for it.
     */
    public static final AdaptiveIconShape SAMSUNG_SQUIRCLE = new AdaptiveIconShape(
            new ChangeIconPreference("M59 0c25 0 41 16 41 41v18c0 25 -16 41 -41 41H41C16 100 0 84 0 59V41C0 16 16 0 41 0h18z"),
                Collections.<String>emptyList(), 0.84f, "SAMSUNG_SQUIRCLE");
    /**
     * Made through the public constructor, so its name is null and toString prints "null" in the
     * name slot.
     */
    public static final AdaptiveIconShape S_SQUIRCLE = new AdaptiveIconShape(
            new CornerCustomShapePath(AdaptiveIconUtil.getRoundCorner(10), null, 14),
            Collections.singletonList("M50,0L92,0C96.42,0 100,4.58 100 8L100,92C100, 96.42 96.42 100 92 100L8 100C4.58, 100 0 96.42 0 92L0 8 C 0 4.42 4.42 0 8 0L50 0Z"),
            0.79f);
    /**
     * Not included in ALL_SHAPE, so getScaleNoZore's lookup never visits it.
     */
    public static final AdaptiveIconShape IOS_SQUARE = new AdaptiveIconShape(
            new ChangeIconPreference("M 18.42 1.77 C 29.21 0.42 40.15 1.36 51.00 1.08 C 60.33 1.22 69.68 0.75 78.99 1.41 C 86.99 1.84 94.28 7.34 97.21 14.74 C 99.04 19.59 98.87 24.87 98.93 29.97 C 98.86 44.97 99.01 59.97 98.87 74.98 C 98.83 80.60 97.73 86.55 93.86 90.87 C 89.87 95.95 83.50 98.67 77.11 98.75 C 64.41 99.14 51.70 98.82 39.00 98.92 C 32.34 98.82 25.62 99.28 19.00 98.35 C 9.10 96.94 1.29 87.61 1.26 77.66 C 0.83 62.11 1.21 46.54 1.07 30.99 C 1.15 24.62 0.77 17.76 4.11 12.05 C 7.16 6.83 12.38 2.77 18.42 1.77 Z"),
            Collections.<String>emptyList(), 0.84f, "IOS_SQUARE");
    /**
     * Source of the drawable Path and of the string form used for matching and toString. Its type
     * is the common supertype of both CornerCustomShapePath and ChangeIconPreference.
     */
    private final CustomShapePath path;
    /**
     * Other path strings treated as this same outline by matchesShape. It is empty for most
     * constants and never null for the ones defined here.
     */
    private final List<String> list;
    /**
     * Zero marks an unknown scale; getScaleNoZore resolves it, while getScale returns it as
     * stored.
     */
    private final float scale;
    /**
     * Used only by toString, and null for shapes made through the public constructor.
     */
    private final String name;


    /**
     * Accepts only corner-based paths, and the name stays null. The private constructor below is
     * the one that can also take a ChangeIconPreference.
     */
    public AdaptiveIconShape(CornerCustomShapePath customShape, List<String> list, float scale) {
        this.path = customShape;
        this.list = list;
        this.scale = scale;
        this.name = null;
    }

    /**
     * Takes any CustomShapePath, which lets the named constants wrap ChangeIconPreference path
     * strings.
     */
    private AdaptiveIconShape(CustomShapePath path, List<String> list, float scale, String name) {
        this.path = path;
        this.list = list;
        this.scale = scale;
        this.name = name;
    }

    /**
     * Delegates to the path source, so whether callers receive a shared or a fresh Path depends on
     * that source.
     */
    public Path getPath() {
        return path.getPath();
    }

    /**
     * Succeeds for the CIRCLE instance itself or for any shape that matchesShape pairs with
     * CIRCLE. For example, a ChangeIconPreference holding the cubic circle string matches through
     * CIRCLE's alternative list.
     */
    public boolean isCircleShape() {
        return equals(CIRCLE) || matchesShape(CIRCLE);
    }

    /**
     * Returns true on the first test that passes. The tests compare the two shapes, then their
     * path objects, then their path strings in both argument orders, and finally each shape's path
     * string against the other's alternative list. Once the first check fails, the argument's path
     * is dereferenced, so a null argument reaches a NullPointerException unless sameEquals already
     * returned true.
     */
    public boolean matchesShape(AdaptiveIconShape adaptiveIconShape) {
        if (AdaptiveIconUtil.sameEquals(this, adaptiveIconShape)) {
            return true;
        }
        // Alternative lists are checked both ways, so A matches B when A's path string is listed
        // in B's alternatives or B's is listed in A's.
        return AdaptiveIconUtil.sameEquals(this.path, adaptiveIconShape.path) ||
                AdaptiveIconUtil.sameEquals(adaptiveIconShape.path.asPathString(), this.path.asPathString()) || adaptiveIconShape.list.contains(this.path.asPathString()) ||
                AdaptiveIconUtil.sameEquals(this.path.asPathString(), adaptiveIconShape.path.asPathString()) || this.list.contains(adaptiveIconShape.path.asPathString());
    }

    /**
     * Uses identity checks, so a separate instance with the same outline as SAMSUNG_SQUIRCLE still
     * gets 0.95. For example, SAMSUNG_SQUIRCLE gives 0.93, ROUNDED_SQUARE gives 0.94, and CIRCLE
     * gives 0.95.
     */
    public float secondScale() {
        if (equals(SAMSUNG_SQUIRCLE)) {
            return 0.93f;
        }
        if (equals(ROUNDED_SQUARE)) {
            return 0.94f;
        }
        return 0.95f;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Returns the stored scale when it is nonzero. For a zero scale it first searches ALL_SHAPE
     * for an equal entry with a nonzero scale, and otherwise ends at the fixed fallback below. In
     * this catalogue only the DEFAULT entry is stored with scale 0.
     */
    public float getScaleNoZore() {
        if (this.scale == 0) {
            // Reads ALL_SHAPE, which is assigned only at the end of static initialisation.
            for (AdaptiveIconShape adaptiveIconShape : ALL_SHAPE) {
                if (adaptiveIconShape.equals(this) && adaptiveIconShape.scale != 0) {
                    return adaptiveIconShape.scale;
                }
            }
            // Draws the path once, then falls back to a fixed scale of 1
            Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            Path path1 = path.getPath();
            canvas.drawPath(path1, paint);
            return 1.0f;
        }

        // Only exact zero is replaced, so any other value, including a negative one, is passed
        // through unchanged.
        return this.scale;
    }

    @Override
    public String toString() {
        // A null name is concatenated as the text "null", and the path's string form is wrapped in
        // backticks, e.g. AdaptiveIconShape{CIRCLE `...`}.
        return "AdaptiveIconShape{" + name + " `" + this.path.asPathString() + "`}";
    }

    /**
     * Declared here but assigned in the static block after every constant above and below. It
     * holds 12 entries, none of which is IOS_SQUARE or any ICON_SHAPE_* constant.
     */
    public static final List<AdaptiveIconShape> ALL_SHAPE;
    /**
     * The ICON_SHAPE_* constants each wrap one raw path string with no alternatives. They use a
     * scale of 1 unless a value is given, and they are reachable only through their fields.
     */
    public static final AdaptiveIconShape ICON_SHAPE_AMBER = new AdaptiveIconShape(
            new ChangeIconPreference("M 45.989911,94.523383 C 24.301621,91.026969 13.410893,82.294411 7.3641254,63.551908 3.6185753,51.942237 3.1595712,42.824392 5.9895115,36.246019 10.323239,26.171998 22.080848,18.219847 44.084407,10.480885 61.360903,4.4044978 71.841342,5.9378671 81.67605,15.980833 c 9.565933,9.768499 13.740307,22.495477 13.131305,40.035181 -0.363365,10.465148 -0.697747,12.153322 -3.664357,18.5 C 83.2557,91.38987 68.129087,98.092484 45.989911,94.523383 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_AMBER");
    public static final AdaptiveIconShape ICON_SHAPE_SQUARE_SMALL_ROUND = new AdaptiveIconShape(
            new ChangeIconPreference("M 8.2985485,96.040484 C 2.0158604,92.209705 1.9996105,92.090335 2.0037381,49.79966 2.0072734,13.577357 2.1133539,11.326355 3.9595155,8.2985485 7.7880543,2.0195353 7.9308514,2 50,2 c 42.069149,0 42.211946,0.019535 46.040484,6.2985485 1.846162,3.0278065 1.952243,5.2788085 1.955778,41.5011115 0.0041,42.290675 -0.01212,42.410045 -6.294811,46.240824 -3.028877,1.846815 -5.276796,1.95204 -41.701451,1.95204 -36.424655,0 -38.672574,-0.105225 -41.7014515,-1.95204 z"),
            Collections.<String>emptyList(), 0.91f, "ICON_SHAPE_SQUARE_SMALL_ROUND");
    public static final AdaptiveIconShape ICON_SHAPE_HEXAGON = new AdaptiveIconShape(
            new ChangeIconPreference("M 27.838862,94.258291 C 23.395082,94.061529 19.795023,93.411116 19.26644,92.709535 17.843965,90.821501 3,51.565494 3,49.691682 3,47.719648 18.709976,8.0730884 20.213796,6.25 c 1.488658,-1.8047074 57.083138,-1.8047074 58.573789,0 0.567861,0.6875 4.694982,10.872552 9.17138,22.633449 l 8.138905,21.383449 -8.647125,21.616551 c -4.755919,11.889103 -9.16544,21.94716 -9.798935,22.351238 -1.108974,0.707364 -34.018355,0.722958 -49.812948,0.0236 z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_HEXAGON");
    public static final AdaptiveIconShape ICON_SHAPE_LEMON = new AdaptiveIconShape(
            new ChangeIconPreference("M 4.2,95.8 C 3.3255017,94.925502 3,87.223408 3,67.405335 3,43.116981 3.211843,39.524802 4.9822375,33.792932 9.0049655,20.768854 20.731247,9.0165812 33.700829,5.0106851 39.545935,3.2053157 42.98758,3 67.405335,3 87.223408,3 94.925502,3.3255017 95.8,4.2 96.674498,5.0744983 97,12.776592 97,32.594665 97,56.883019 96.788157,60.475198 95.017763,66.207068 90.995034,79.231146 79.268753,90.983419 66.299171,94.989315 60.454065,96.794684 57.01242,97 32.594665,97 12.776592,97 5.0744983,96.674498 4.2,95.8 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_LEMON");
    public static final AdaptiveIconShape ICON_SHAPE_HIVE = new AdaptiveIconShape(
            new ChangeIconPreference("M 29.568281,86.25 C 19.936192,80.700059 11.75368,75.284217 10.573432,73.677686 8.6320391,71.035101 8.5,69.527424 8.5,50.002393 8.5,26.123751 8.5480489,25.96868 17.599144,20.636106 40.711332,7.0192506 46.582281,4 49.948144,4 54.418045,4 86.250419,21.999002 89.426568,26.322314 91.367961,28.964899 91.5,30.472576 91.5,49.997607 91.5,73.876249 91.451951,74.03132 82.400856,79.363894 59.288668,92.980749 53.417719,96 50.051856,96 47.369566,96 42.310041,93.591711 29.568281,86.25 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_HIVE");
    public static final AdaptiveIconShape ICON_SHAPE_OCTAGON = new AdaptiveIconShape(
            new ChangeIconPreference("M 26.289,5 L73.711,5 L95,26.289 L95,73.711 L73.711,95 L26.289,95 5,73.711 5,26.289 26.289,5Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_OCTAGON");
    public static final AdaptiveIconShape ICON_SHAPE_ROUND_PENTAGON = new AdaptiveIconShape(
            new ChangeIconPreference("M 21.052022,93.25 C 18.595841,90.983033 16.836585,86.705546 11.036245,68.897455 6.9422608,56.328183 4,45.567217 4,43.163232 4,37.517774 5.9666877,35.581996 27.5,20.032574 c 23.92973,-17.2798995 21.07027,-17.2798995 45,0 C 94.033312,35.581996 96,37.517774 96,43.163232 96,45.567217 93.057739,56.328183 88.963755,68.897455 83.163415,86.705546 81.404159,90.983033 78.947978,93.25 L 75.968447,96 50,96 24.031553,96 21.052022,93.25 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_ROUND_PENTAGON");
    public static final AdaptiveIconShape ICON_SHAPE_ROUND_RECTANGLE = new AdaptiveIconShape(
            new ChangeIconPreference("m6.249998,16.244602c1.22,-0.22 2.44,-0.32 3.69,-0.28c26.7,0.07 53.4,-0.04 80.1,0.05c3.07,-0.1 5.76,2.88 5.45,5.92c0.03,18.7 0.03,37.4 0,56.09c0.37,3.49 -3.03,6.44 -6.42,5.97c-26.71,-0.01 -53.43,-0.01 -80.14,0c-3.39,0.47 -6.79,-2.48 -6.42,-5.96c-0.03,-18.7 -0.03,-37.4 0,-56.1c-0.26,-2.5 1.47,-4.81 3.74,-5.69z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_ROUND_RECTANGLE");
    public static final AdaptiveIconShape ICON_SHAPE_STAMP = new AdaptiveIconShape(
            new ChangeIconPreference("M 14.96189,90.75 C 8.5723943,87.527965 6.7540865,83.518068 7.5669114,74.441925 8.0691854,68.833446 7.7678071,65.935966 6.0995029,60.334112 3.4931288,51.582396 3.4785804,48.828633 6,41.5 8.3085331,34.790132 8.4497143,31.797692 6.8281462,23.946836 5.7797401,18.870955 5.858748,17.927531 7.5781462,14.991171 8.6351658,13.18601 10.770499,10.762022 12.32333,9.6045305 15.066952,7.5594155 16.130647,7.5 50,7.5 c 33.869353,0 34.933048,0.059416 37.67667,2.1045305 1.552831,1.1574915 3.688164,3.5814795 4.745184,5.3866405 1.719398,2.93636 1.798406,3.879784 0.75,8.955665 C 91.550286,31.797692 91.691467,34.790132 94,41.5 c 2.524233,7.336812 2.507437,10.080496 -0.115632,18.888271 -1.678214,5.635127 -1.986496,8.551995 -1.491049,14.107813 C 93.19971,83.538738 91.384722,87.54959 85.03811,90.75 80.701171,92.936991 79.719965,93 50,93 20.280035,93 19.298829,92.936991 14.96189,90.75 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_STAMP");
    /**
     * One of the few decorative shapes given a scale below 1 (0.95), along with
     * ICON_SHAPE_SQUARE_SMALL_ROUND at 0.91 and STAR at 0.98.
     */
    public static final AdaptiveIconShape ICON_SHAPE_HEART = new AdaptiveIconShape(
            new ChangeIconPreference("m51.01902,16.108241c6.26,-6.81 16.18,-9.57 25.15,-7.73c14.44,3.3 24.14,18.68 22.68,33.1c-1.09,15.13 -10.1,28.74 -22.14,37.59c-7.75,5.72 -16.44,10.3 -25.67,13.11c-11.63,-2.43 -22.71,-8.17 -31.59,-16.11c-10.87,-9.62 -17,-24.18 -16.41,-38.68c0.02,-14.87 12.53,-29.79 27.97,-29.52c7.5,-0.32 14.64,3.19 20.01,8.24z"),
            Collections.<String>emptyList(), 0.95f, "ICON_SHAPE_HEART");
    public static final AdaptiveIconShape ICON_SHAPE_STAR = new AdaptiveIconShape(
            new ChangeIconPreference("m49.9979,4.40567c3.07,-0.56 6.25,0.54 8.63,2.49c5.66,4.35 9.91,10.2 13.98,15.99c0.74,0.85 1.26,2.11 2.44,2.43c7.91,2.56 16.43,4.65 22.81,10.29c2.73,2.14 2.65,6.05 1.4,8.99c-2.91,6.96 -8.54,12.22 -13.52,17.71c-0.34,9.33 1.63,19.19 -1.4,28.36c-0.71,2.22 -2.33,4.41 -4.82,4.68c-7.56,0.87 -14.87,-1.95 -21.84,-4.5c-2.58,-0.87 -5.14,-2.45 -7.92,-2.3c-7.37,3.21 -14.84,7.35 -23.11,7.19c-2.85,0.05 -5.54,-1.63 -6.69,-4.23c-4.09,-8.51 -3.29,-18.21 -4.53,-27.3c-4.44,-7.01 -10.26,-13.76 -11.4,-22.26c-0.79,-4 2.46,-7 5.36,-9.12c5.93,-4.15 12.62,-7.05 19.33,-9.69c3.14,-0.94 4.49,-4.19 6.54,-6.46c4.1,-4.88 8.54,-10.11 14.74,-12.27z"),
            Collections.<String>emptyList(), 0.98f, "ICON_SHAPE_STAR");
    /**
     * The numbered shapes follow the same pattern. Among them, ICON_SHAPE_2 and ICON_SHAPE_3 use
     * 0.93 and ICON_SHAPE_4 and ICON_SHAPE_7 use 0.95; the rest use 1.
     */
    public static final AdaptiveIconShape ICON_SHAPE_1 = new AdaptiveIconShape(
            new ChangeIconPreference("M 3.66 48.84 C 22.63 38.54 38.53 22.63 48.84 3.67 C 49.41 3.71 50.55 3.80 51.12 3.85 C 61.67 22.61 77.34 38.60 96.33 48.84 C 96.29 49.41 96.20 50.56 96.15 51.13 C 77.38 61.66 61.40 77.34 51.16 96.33 C 49.70 96.63 48.69 96.18 48.10 94.99 C 37.84 76.59 22.18 61.42 3.85 51.13 C 3.80 50.56 3.71 49.41 3.66 48.84 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_1");
    public static final AdaptiveIconShape ICON_SHAPE_2 = new AdaptiveIconShape(
            new ChangeIconPreference("m2.900002,3.415001c16.4,2.66 32.67,6.2 49.08,8.64c14.75,-2.61 29.37,-5.96 44.12,-8.62c-2.38,14.04 -5.04,28.03 -7.55,42.04c-0.24,1.38 -0.31,2.8 -0.09,4.19c2.54,15.63 5.23,31.24 7.63,46.9c-15.07,-2.71 -29.99,-6.37 -45.08,-8.91c-16.07,2.72 -32.04,6.14 -48.1,8.93c2.96,-15.57 6.6,-31.01 9.45,-46.58c-2.76,-15.59 -6.48,-31.03 -9.46,-46.59z"),
            Collections.<String>emptyList(), 0.93f, "ICON_SHAPE_2");
    public static final AdaptiveIconShape ICON_SHAPE_3 = new AdaptiveIconShape(
            new ChangeIconPreference("M 1.71 19.56 C 3.25 11.86 10.13 5.68 17.93 4.91 C 23.43 4.11 28.83 6.35 33.06 9.72 C 43.66 5.93 55.46 6.04 65.98 9.99 C 68.30 9.21 70.07 7.32 72.33 6.38 C 79.55 3.06 88.74 5.06 93.95 11.05 C 99.86 17.42 100.37 28.06 94.91 34.86 C 93.70 36.74 90.97 38.39 92.13 40.95 C 94.88 52.54 92.75 65.24 86.16 75.19 C 79.26 85.90 67.49 93.31 54.84 94.84 C 43.31 96.38 31.20 93.14 22.05 85.95 C 12.18 78.38 5.84 66.47 5.07 54.05 C 4.61 48.39 5.65 42.76 6.97 37.28 C 2.58 32.61 0.16 25.92 1.71 19.56 Z"),
            Collections.<String>emptyList(), 0.93f, "ICON_SHAPE_3");
    public static final AdaptiveIconShape ICON_SHAPE_4 = new AdaptiveIconShape(
            new ChangeIconPreference("M 33.32 7.26 C 40.31 1.51 50.38 -0.10 58.83 3.12 C 67.82 6.37 74.40 14.98 75.56 24.43 C 85.62 25.66 94.69 33.07 97.45 42.88 C 100.67 53.26 96.53 65.40 87.55 71.54 C 84.18 74.01 80.17 75.33 76.11 76.11 C 75.05 82.53 71.85 88.66 66.70 92.73 C 59.71 98.49 49.61 100.10 41.16 96.87 C 32.17 93.62 25.60 85.01 24.44 75.56 C 14.39 74.34 5.33 66.95 2.57 57.15 C -0.69 46.74 3.48 34.55 12.52 28.42 C 15.87 25.97 19.86 24.66 23.89 23.89 C 24.95 17.47 28.16 11.33 33.32 7.26 Z"),
            Collections.<String>emptyList(), 0.95f, "ICON_SHAPE_4");
    public static final AdaptiveIconShape ICON_SHAPE_5 = new AdaptiveIconShape(
            new ChangeIconPreference("M 17.44 10.84 C 18.00 10.78 19.14 10.66 19.71 10.60 C 24.48 14.89 28.90 19.62 33.85 23.70 C 45.89 22.95 58.22 21.96 70.04 25.05 C 74.19 20.33 78.91 16.17 83.36 11.74 C 83.91 11.91 85.02 12.27 85.58 12.44 C 88.22 17.96 89.36 24.08 90.11 30.12 C 90.54 34.74 93.39 38.65 94.56 43.08 C 97.67 52.87 100.39 64.10 95.79 73.84 C 92.77 80.09 85.77 82.45 79.46 83.81 C 79.31 86.09 78.40 88.57 75.93 89.18 C 71.70 90.42 65.60 90.29 63.66 85.51 C 54.40 85.51 45.14 85.47 35.88 85.53 C 33.79 90.39 27.37 90.53 23.08 88.95 C 20.86 88.25 20.39 85.92 20.36 83.89 C 13.97 82.03 7.21 79.00 4.23 72.62 C -0.36 62.78 2.24 51.44 5.50 41.60 C 7.02 36.26 10.36 31.56 11.11 25.99 C 12.37 20.63 14.83 15.65 17.44 10.84 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_5");
    public static final AdaptiveIconShape ICON_SHAPE_6 = new AdaptiveIconShape(
            new ChangeIconPreference("M 43.42 7.68 C 56.34 4.43 70.88 11.44 76.19 23.68 C 81.04 33.91 77.39 45.42 78.84 56.19 C 79.96 63.46 86.81 68.67 93.94 69.16 C 98.78 69.52 99.12 77.34 94.61 78.50 C 91.11 79.09 86.93 78.55 84.24 81.35 C 83.27 83.61 83.36 86.68 80.76 87.85 C 77.06 89.53 73.70 86.26 70.10 85.98 C 67.10 87.03 64.72 89.28 61.85 90.59 C 55.67 93.44 48.46 93.69 41.94 91.97 C 38.02 91.00 34.89 88.33 31.25 86.75 C 26.96 84.75 22.66 90.47 18.57 87.37 C 16.32 86.13 16.76 83.30 15.73 81.31 C 13.09 78.60 9.04 79.12 5.63 78.48 C 2.44 77.72 1.19 73.56 3.00 70.97 C 4.06 69.24 6.27 69.13 8.05 68.76 C 15.18 67.83 21.47 61.30 21.27 53.96 C 21.28 47.41 21.15 40.85 21.31 34.29 C 21.92 21.89 31.23 10.40 43.42 7.68 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_6");
    public static final AdaptiveIconShape ICON_SHAPE_7 = new AdaptiveIconShape(
            new ChangeIconPreference("M 19.04 16.14 C 40.00 0.44 73.10 3.66 89.60 24.37 C 97.36 33.79 100.62 46.85 97.76 58.76 C 94.97 71.25 85.93 81.82 74.63 87.57 C 61.52 94.52 45.54 95.30 31.61 90.40 C 23.40 90.49 15.43 93.71 7.18 93.75 C 5.60 92.87 6.24 90.87 6.61 89.48 C 8.16 85.27 10.86 81.50 11.66 77.01 C 5.21 69.57 1.17 59.92 1.23 50.00 C 1.07 36.65 8.27 23.82 19.04 16.14 Z"),
            Collections.<String>emptyList(), 0.95f, "ICON_SHAPE_7");
    public static final AdaptiveIconShape ICON_SHAPE_8 = new AdaptiveIconShape(
            new ChangeIconPreference("M 19.19 29.17 C 29.32 19.70 39.68 10.48 50.00 1.20 C 59.80 10.02 69.63 18.79 79.29 27.76 C 84.76 32.57 89.33 38.57 91.66 45.52 C 95.31 55.77 94.23 67.55 88.82 76.99 C 83.47 86.46 74.23 93.54 63.83 96.60 C 49.50 101.14 32.95 98.22 21.23 88.75 C 13.13 82.31 7.54 72.68 6.43 62.35 C 4.93 50.05 10.01 37.40 19.19 29.17 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_8");
    public static final AdaptiveIconShape ICON_SHAPE_9 = new AdaptiveIconShape(
            new ChangeIconPreference("M 2.05 24.15 C 12.03 19.04 21.94 13.78 31.98 8.78 C 36.09 13.82 42.66 16.13 49.02 16.27 C 56.00 16.56 63.47 14.35 68.02 8.78 C 78.07 13.75 87.95 19.06 97.96 24.13 C 99.38 24.67 100.00 26.71 99.21 27.97 C 96.13 34.35 93.21 40.81 89.91 47.07 C 87.19 49.37 84.74 45.12 81.92 45.34 C 80.89 45.91 80.35 46.77 80.30 47.92 C 79.29 60.90 78.49 73.91 77.44 86.89 C 77.27 89.54 74.57 91.60 71.97 91.25 C 56.98 91.22 41.98 91.31 27.00 91.21 C 24.31 91.20 22.33 88.56 22.47 85.99 C 21.98 74.67 21.63 63.34 21.24 52.01 C 21.07 49.56 21.66 46.48 19.05 45.10 C 16.15 45.72 12.94 49.09 10.07 47.02 C 6.79 41.12 4.18 34.85 1.15 28.81 C 0.11 27.35 0.19 24.89 2.05 24.15 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_9");
    public static final AdaptiveIconShape ICON_SHAPE_10 = new AdaptiveIconShape(
            new ChangeIconPreference("M 40.11 9.09 C 45.18 3.40 54.89 3.33 60.00 8.98 C 70.82 20.51 81.69 31.99 92.43 43.58 C 94.88 45.98 96.07 50.04 94.01 53.05 C 91.58 56.09 87.25 55.78 83.76 56.16 C 83.72 66.12 83.80 76.08 83.74 86.04 C 83.85 89.04 82.24 92.05 79.57 93.48 C 75.75 95.70 71.17 94.80 66.97 95.05 C 59.64 95.49 52.31 94.72 44.98 95.03 C 38.62 95.43 32.26 94.96 25.89 94.94 C 21.41 95.01 16.60 91.89 16.55 87.05 C 16.44 76.77 16.48 66.48 16.55 56.19 C 12.94 55.84 8.58 56.09 6.03 53.01 C 3.64 50.16 5.34 46.03 7.66 43.68 C 18.44 32.12 29.31 20.63 40.11 9.09 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_10");
    public static final AdaptiveIconShape ICON_SHAPE_11 = new AdaptiveIconShape(
            new ChangeIconPreference("M 36.14 10.20 C 45.05 6.79 55.32 7.20 64.08 10.86 C 70.16 13.81 74.40 19.55 77.48 25.39 C 81.56 33.71 81.19 43.66 77.48 52.05 C 80.62 55.70 83.92 59.92 83.85 65.00 C 84.08 67.62 82.85 69.97 81.91 72.32 C 77.72 73.07 76.60 67.77 72.95 66.96 C 66.33 68.44 63.65 75.88 63.23 81.94 C 62.63 85.75 64.38 90.30 61.42 93.45 C 57.14 97.75 50.15 96.33 45.44 93.53 C 37.02 88.30 32.52 79.00 28.10 70.50 C 25.16 72.55 22.15 75.75 18.20 74.94 C 15.19 72.39 15.82 67.66 16.46 64.17 C 17.13 60.13 20.00 56.89 21.00 53.04 C 17.99 45.10 16.66 36.10 19.86 27.98 C 22.89 20.43 28.23 13.07 36.14 10.20 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_11");
    public static final AdaptiveIconShape ICON_SHAPE_12 = new AdaptiveIconShape(
            new ChangeIconPreference("M 27.91 5.82 C 34.76 8.63 37.58 16.11 40.18 22.46 C 47.18 22.54 54.18 22.47 61.17 22.51 C 62.70 16.08 65.05 7.31 73.00 6.71 C 77.35 15.29 79.28 24.82 80.83 34.24 C 83.72 53.93 83.46 73.94 82.15 93.75 C 62.42 94.15 42.69 93.94 22.95 94.03 C 21.53 93.86 19.85 94.36 18.63 93.45 C 15.41 91.02 10.94 90.93 8.06 87.93 C 2.25 83.30 0.45 74.83 3.05 68.01 C 3.78 66.03 6.63 65.17 8.11 66.86 C 9.89 68.61 8.40 71.19 8.36 73.30 C 7.27 79.17 12.00 84.43 17.44 85.87 C 16.21 62.28 17.65 38.28 24.39 15.53 C 25.32 12.21 26.57 8.99 27.91 5.82 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_12");
    public static final AdaptiveIconShape ICON_SHAPE_13 = new AdaptiveIconShape(
            new ChangeIconPreference("M 17.03 15.02 C 17.67 13.53 19.68 14.21 20.93 13.98 C 40.26 14.04 59.60 13.95 78.94 14.02 C 83.96 20.92 88.86 27.92 93.61 35.01 C 80.06 50.97 66.23 66.68 52.65 82.61 C 51.63 83.87 50.46 84.99 49.30 86.10 C 34.99 69.05 20.69 51.99 6.43 34.90 C 9.66 28.12 13.55 21.67 17.03 15.02 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_13");
    public static final AdaptiveIconShape ICON_SHAPE_14 = new AdaptiveIconShape(
            new ChangeIconPreference("M 14.88 27.84 C 27.79 15.82 48.75 14.02 63.64 23.36 C 67.48 25.59 70.52 28.85 73.85 31.71 C 78.40 28.96 82.98 26.21 87.71 23.77 C 91.51 21.88 96.91 24.52 96.95 28.98 C 97.07 42.36 96.98 55.73 96.99 69.11 C 97.31 73.04 93.90 76.83 89.93 76.79 C 87.78 77.04 85.83 75.98 84.05 74.92 C 80.42 72.84 76.93 70.51 73.12 68.77 C 65.46 77.16 54.46 82.66 42.98 82.53 C 27.91 83.15 12.88 74.30 6.17 60.79 C 4.52 54.98 11.95 55.28 15.51 53.95 C 12.02 50.54 4.70 50.77 3.97 45.00 C 5.39 38.25 9.98 32.52 14.88 27.84 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_14");

    /**
     * The last constant built before the static block runs, so every field above is initialised by
     * the time ALL_SHAPE is assembled.
     */
    public static final AdaptiveIconShape ICON_SHAPE_15 = new AdaptiveIconShape(
            new ChangeIconPreference("M 48.46 7.43 C 49.51 6.95 50.56 6.99 51.59 7.52 C 62.11 11.73 72.64 15.98 83.42 19.49 C 86.36 20.52 90.54 20.73 91.42 24.39 C 92.61 28.83 91.73 33.51 92.01 38.04 C 92.74 55.72 84.67 73.71 70.46 84.39 C 65.07 88.52 58.85 91.51 52.31 93.30 C 48.59 94.48 44.81 92.80 41.27 91.75 C 27.80 87.32 17.04 76.40 11.93 63.28 C 7.72 53.75 7.77 43.21 8.00 33.00 C 8.13 29.00 6.97 23.53 11.15 21.15 C 23.64 16.74 36.01 11.95 48.46 7.43 Z"),
            Collections.<String>emptyList(), 1f, "ICON_SHAPE_15");


    static {
        // The DEFAULT entry takes its path from getDefaultConfigMask and is the only shape stored
        // with scale 0, which is the case getScaleNoZore exists to resolve.
        AdaptiveIconShape adaptiveIconShape = new AdaptiveIconShape(new ChangeIconPreference(AdaptiveIconUtil.getDefaultConfigMask()), Collections.<String>emptyList(), 0f, "DEFAULT");
        // FOLDER_PLATFORM is a trapezoid occupying roughly the lower half of the 100-unit box (y
        // from 47 to 95), with a slightly rounded top edge.
        AdaptiveIconShape adaptiveIconShape2 = new AdaptiveIconShape(
                new ChangeIconPreference("M16.8 47h66.4c.4 0 .8.3 1 .7L100 95H0l15.9 -47.3a1 1 0 0 1 1 -.7z"),
                Collections.<String>emptyList(), 1f, "FOLDER_PLATFORM");
        // An unnamed rounded square with corner config 25 and one cubic alternative outline, made
        // through the public constructor, so toString shows a null name for it.
        AdaptiveIconShape adaptiveIconShape3 = new AdaptiveIconShape(
                new CornerCustomShapePath(AdaptiveIconUtil.getRoundCorner(25), null, 14),
                Collections.singletonList("M 22.58, 1.76 C 34.27, 0.76 65.73, 0.76 77.42, 1.76 89.11, 2.76 97.24, 10.89 98.24, 22.58 99.24, 34.27 99.24, 65.73 98.24, 77.42 97.24, 89.11 89.11, 97.24 77.42, 98.24 65.73, 99.24 34.27, 99.24 22.58, 98.24 10.89, 97.24, 2.76, 89.11 1.76, 77.42 0.76, 65.73 0.76, 34.27 1.76, 22.58 2.76, 10.89 10.89, 2.76 22.58, 1.76 Z"),
                0.81f);
        // The CUSTOM entry shares sNone's and SQUARE's corner setup but is a separate instance, so
        // identity checks never confuse them.
        AdaptiveIconShape customShape = new AdaptiveIconShape(
                new CornerCustomShapePath(AdaptiveIconUtil.getRoundCorner(0), null, 14), Collections.<String>emptyList(), 1f, "CUSTOM");
        // Order here is the order getScaleNoZore scans, with sNone first and CUSTOM last.
        // Arrays.asList returns a fixed-size list, so entries can be replaced but the list cannot
        // grow or shrink.
        ALL_SHAPE = Arrays.asList(new AdaptiveIconShape[]{
                sNone, adaptiveIconShape, AdaptiveIconShape.CIRCLE, AdaptiveIconShape.SQUIRCLE, AdaptiveIconShape.ROUNDED_SQUARE, AdaptiveIconShape.SQUARE, AdaptiveIconShape.TEARDROP, AdaptiveIconShape.SAMSUNG_SQUIRCLE, AdaptiveIconShape.S_SQUIRCLE, adaptiveIconShape3,
                adaptiveIconShape2, customShape
        });
    }
}
