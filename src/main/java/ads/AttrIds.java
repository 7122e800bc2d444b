/*
 * Holds a constant array of four integer attribute ids in a fixed order.
 */
package ads;

public abstract class AttrIds {
    public static final int[] attrIds = {2130969193, 2130969196, 2130969444, 2130969661};
}
