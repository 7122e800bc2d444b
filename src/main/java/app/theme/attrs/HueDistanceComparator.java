/*
 * Orders Integer hues by their shortest distance around a 360-degree circle from angle. For
 * example, with angle 20, hue 350 (distance 30) sorts before 60 (distance 40).
 */
package app.theme.attrs;

import java.util.Comparator;

public final class HueDistanceComparator implements Comparator {
    public final int angle;

    public HueDistanceComparator(int angle) {
        this.angle = angle;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int intValue = (Integer) o1;
        int intValue2 = (Integer) o2;
        int center = this.angle;
        // shortest distance on a 360-degree circle
        int dist1 = Math.abs(intValue - center);
        if (dist1 > 180) dist1 = 360 - dist1;
        int dist2 = Math.abs(intValue2 - center);
        if (dist2 > 180) dist2 = 360 - dist2;
        return dist1 - dist2;
    }
}
