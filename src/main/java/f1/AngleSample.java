package f1;

/**
 * A colour's hue angle in degrees.
 */
public class AngleSample {
    public double angle;
}
