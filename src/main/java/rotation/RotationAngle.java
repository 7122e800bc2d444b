/*
 * Supplies an angle for a sample. Kind 6 always gives a fixed 130 degrees; every other kind shifts
 * the sampled angle. The lifecycle, reset and success callbacks do nothing.
 */
package rotation;

import f1.AngleSample;

import w0.AngleProvider;
import w0.Lifecycle2;

public class RotationAngle implements app.ui.common.SuccessCallback, AngleProvider, Lifecycle2 {

    public static RotationAngle instance;

    public final int kind;

    public RotationAngle(int kind) {
        this.kind = kind;
    }

    public void onStart2() {

    }

    @Override
    public double getAngle(AngleSample forBase) {
        double angle;
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                // Shift by -50 degrees and wrap into [0, 360)
                angle = forBase.angle - 50;
                if (angle < 0)
                    angle = angle % 360 + 360;
                else if (angle >= 360)
                    angle = angle % 360;
                break;
            case 6:
                angle = 130;
                break;
        }
        return angle;
    }

    @Override
    public void reset() {

    }

    @Override
    public void onSuccess() {

    }
}
