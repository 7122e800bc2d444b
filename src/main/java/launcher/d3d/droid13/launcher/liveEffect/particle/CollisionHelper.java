/*
 * Tracks boxes handed out by newItem, which callers fill in place, and tests one box against the
 * others as circles, or against a range copied in by setRange.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.graphics.RectF;

import java.util.ArrayList;

public final class CollisionHelper {
    private ArrayList<RectF> mBodies = new ArrayList();
    private RectF mRange = new RectF();

    public final boolean isCollisionCircle(RectF body) {
        for (int i = 0; i < this.mBodies.size(); i++) {
            RectF other = this.mBodies.get(i);
            if (!body.equals(other)) {
                // Each box counts as a circle whose diameter is its width; widths 10 and 10 with
                // centres 8 apart collide because 8 < 10. Boxes equal in value to body are
                // skipped.
                if (Math.hypot(body.centerX() - other.centerX(), body.centerY() - other.centerY()) < (body.width() + other.width()) / 2.0f) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isOutSide(RectF body) {
        return body.left < this.mRange.left || body.right > this.mRange.right || body.top > this.mRange.top || body.bottom < this.mRange.bottom;
    }

    public final RectF newItem() {
        RectF item = new RectF();
        this.mBodies.add(item);
        return item;
    }

    public final void setRange(RectF range) {
        this.mRange.set(range);
    }
}
