/*
 * Holds four public static tables of integer ids, grouped under the names shape, icon, color and
 * size. The class is abstract and offers nothing beyond these shared arrays.
 */
package app.theme.attrs;

public abstract class ThemeAttrs {
    public static final int[] shapeAttrIds = {
            2130968656, 2130968657, 2130969138, 2130969206, 2130969253
    };

    public static final int[] iconAttrIds = {
            2130969012, 2130969013, 2130969618, 2130970010
    };

    public static final int[] colorAttrIds = {
            2130969712, 2130969713, 2130969714, 2130969715,
            2130969716, 2130969717, 2130969718
    };

    public static final int[] sizeAttrIds = {
            2130969736, 2130969747, 2130969771, 2130969772,
            2130969773, 2130969774, 2130969775, 2130969776,
            2130969777, 2130969778, 2130969779, 2130969780
    };
}
