package shapes;

/**
 * What ShapeAnalyzer found in an icon: its outline, its scale, and its offset from the centre.
 */
public final class ShapeInfo {
    public ShapeType type;
    public float scale;
    public float width;
    public float height;

    public ShapeInfo(ShapeType type, float scale, float width, float height) {
        this.type = type;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }
}
