package shapes;

import android.graphics.Path;

/**
 * The outlines that icons are recognised by. DEFAULT is the square of a full-bleed icon.
 */
public enum ShapeType {
    DEFAULT, ROUNDED, CIRCLE, SQUIRCLE, TEARDROP, CUT;

    public final ShapeGeometry geometry = new ShapeGeometry(outline(this));

    // By name: the constants are still being built here, so neither they nor a switch on them
    // can be used yet.
    private static Path outline(ShapeType type) {
        Path path = new Path();
        switch (type.name()) {
            case "ROUNDED":
                path.addRoundRect(0, 0, 100, 100, 25, 25, Path.Direction.CW);
                break;
            case "CIRCLE":
                path.addCircle(50, 50, 50, Path.Direction.CW);
                break;
            case "SQUIRCLE":
                path.addRoundRect(0, 0, 100, 100, 40, 40, Path.Direction.CW);
                break;
            case "TEARDROP":
                path.addRoundRect(0, 0, 100, 100, new float[]{50, 50, 50, 50, 10, 10, 50, 50}, Path.Direction.CW);
                break;
            case "CUT":
                path.moveTo(25, 0);
                path.lineTo(75, 0);
                path.lineTo(100, 25);
                path.lineTo(100, 75);
                path.lineTo(75, 100);
                path.lineTo(25, 100);
                path.lineTo(0, 75);
                path.lineTo(0, 25);
                path.close();
                break;
            default:
                path.addRect(0, 0, 100, 100, Path.Direction.CW);
        }
        return path;
    }

    public boolean isRounded() {
        return this == ROUNDED || this == CIRCLE || this == SQUIRCLE || this == TEARDROP;
    }

    /** The outline's scale against the icon's size. */
    public float getRadius() {
        return 1f;
    }

    /** How far the traced outline lies out from the shape. */
    public float getSpread() {
        return 1f;
    }
}
