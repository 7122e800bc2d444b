/*
 * Holds a fixed table of twelve integer attribute identifiers, filled once when the class is first
 * loaded.
 */
package app.corners;

public   abstract class CornerAttributes {
    public static final int[] cornerAttrs;

    static{
        cornerAttrs = new int[]{2130969736, 2130969747, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780};
    }

}
