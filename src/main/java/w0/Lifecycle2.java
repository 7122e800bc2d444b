package w0;

import f1.AngleSample;

/**
 * Gives an angle for a colour's hue.
 */
public interface Lifecycle2 {
    double getAngle(AngleSample sample);
}
