/*
 * Plain holder of three public string fields with no behaviour.
 */
package app.store;

public final class ItemInfo2 {
    public String firstValue;
    public String secondValue;
    public String thirdValue;
}
