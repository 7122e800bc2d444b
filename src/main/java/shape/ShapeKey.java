package shape;

/**
 * Names a shape by its id and its type.
 */
public final class ShapeKey {
    public final int id;
    public final int type;

    public ShapeKey(int id, int type) {
        this.id = id;
        this.type = type;
    }
}
