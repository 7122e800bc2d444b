/*
 * Mutable width and height pair that defaults to 1 by 1 and prints itself as width, an x, then
 * height.
 */
package app.animation;

public final class Dimensions {
    public float width;
    public float height;

    public Dimensions() {
        this(1, 1);
    }
    public Dimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }
    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
