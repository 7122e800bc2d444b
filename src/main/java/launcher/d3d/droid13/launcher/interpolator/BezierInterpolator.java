package launcher.d3d.droid13.launcher.interpolator;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** An easing along a cubic Bezier curve from (0, 0) to (1, 1) through two control points. */
public class BezierInterpolator implements Interpolator {
    private final PathInterpolator mPath;

    public BezierInterpolator(PointF control1, PointF control2) {
        mPath = new PathInterpolator(control1.x, control1.y, control2.x, control2.y);
    }

    @Override
    public float getInterpolation(float input) {
        return mPath.getInterpolation(input);
    }
}
