/*
 * Drives dandelion particles of two kinds, chosen by type. Type 0 seeds fly from a point set by
 * the view size out past the xMax or yMax side, spinning up to five turns. A type 1 particle stays
 * in place and sways by up to 10 degrees about an axis shifted by its texture height. Both kinds
 * have a fixed width, full alpha and a scale of 1.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import launcher.d3d.droid13.launcher.liveEffect.PolylineInterpolator;
import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class DandelionParticle extends Particle {

    public DandelionParticle(int[] textureId, int[] texturePath, int[] weight, int type, int[] wh, boolean isFlip) {
        super(textureId, texturePath, weight, type, wh, isFlip);
    }

    /**
     * This second angle curve is used only by type 1 in updateAngle. It is built from the points
     * 0, 1, 0, with a decelerate easing set at index 0 and an accelerate-decelerate easing at
     * index 1.
     */
    private PolylineInterpolator mAngleInterpolator2;

    @Override
    public void initInterpolator() {
        mXInterpolator = new LinearInterpolator();
        mYInterpolator = new LinearInterpolator();
        mScaleInterpolator = new LinearInterpolator();
        mAngleInterpolator = new LinearInterpolator();
        mAlphaInterpolator = new TrapezoidInterpolator(0.25f / 2);
        mAngleInterpolator2=new PolylineInterpolator(0, 1, 0);
        mAngleInterpolator2.setInterpolator(new DecelerateInterpolator(), 0);
        mAngleInterpolator2.setInterpolator(new AccelerateDecelerateInterpolator(), 1);
    }

    @Override
    public void initMaxMinActiveTime() {
        // Any type other than 0 or 1 leaves the lifetime bounds untouched. Type 1 has equal
        // bounds, so its lifetime is always 10000.
        switch (type) {
            case 0:
                minActiveTime = 10000;
                maxActiveTime = 18000;
                break;
            case 1:
                minActiveTime = 10000;
                maxActiveTime = 10000;
                break;
        }
    }

    @Override
    public boolean isCustomAxisOfRotation() {
        return type == 1;
    }

    @Override
    public boolean isFixedWidth() {
        return true;
    }

    @Override
    public boolean needReset() {
        return currentActiveTime >= activeTime;
    }

    @Override
    public void resetAxis() {
        axisX =0;
        axisY =0;
        axisZ = 1;
    }

    @Override
    public void resetCustomAxisOfRotation() {
        if (type == 1) {
            customAxisEndX = customAxisStartX = 0 ;
            // The rotation axis for type 1 is moved down in y by the texture height as a
            // percentage, so the swing pivots away from the texture centre.
            customAxisStartY = customAxisEndY = - getHeightPercentage(getTextureHeight());
            customAxisEndZ = 1;
        }
    }

    @Override
    public void resetFixedWidth() {
        switch (type) {
            case 0:
                // For a shorter side of 1080, type 0 is 90 wide and type 1 is 405 wide.
                fixedWidth = (int) (Math.min(width, height) / 12f);
                break;
            case 1:
                fixedWidth = (int) (Math.min(width, height) * 3 / 8f);
                break;
        }
    }

    @Override
    public void resetStartEndAngle() {
        // Type 1 leaves startAngle and endAngle as they are, because its angle comes from
        // mAngleInterpolator2 in updateAngle.
        if (type == 0) {
            startAngle = 0;
            endAngle = mRandom.nextFloat() * 360 * 5;
        }
    }

    @Override
    public void resetStartEndPosition() {
        switch (type) {
            case 0:
                // fl is the type 1 width, 3/8 of the shorter side. The start is placed from it,
                // measured from the -xMax and -yMax edges.
                float fl = Math.min(width, height) * 3 / 8f;
                int hh = textureHeight[1];
                startX = getWidthPercentage((int) fl) - xMax;
                startY = 2 * 0.8f * getHeightPercentage((int) (fl / hh * hh)) - yMax;
                // The seed ends either at 1.1*xMax with y in [0.75*yMax, yMax), or at 1.1*yMax
                // with x in [0.75*xMax, xMax).
                boolean nb = mRandom.nextBoolean();
                endX = nb ? xMax * 1.1f : xMax * 3f / 4f + (mRandom.nextFloat() * xMax / 4f);
                endY = nb ? yMax * 3f / 4f + ((mRandom.nextFloat() * yMax / 4f)) : yMax * 1.1f;
                break;
            case 1:
                // Start and end are equal, so a type 1 particle never moves.
                startX = endX = getWidthPercentage(getTextureWidth()) - xMax;
                startY = endY = getHeightPercentage(getTextureHeight()) - yMax;
                break;
        }
    }

    @Override
    public void resetStartEndScale() {
    }

    @Override
    public void updateAlpha() {
        alpha = 1;
    }

    @Override
    public void updateAngle() {
        switch (type) {
            case 0:
                super.updateAngle();
                break;

            case 1:
                float p;
                p = mAngleInterpolator2.getInterpolation(currentProgress);
                // The sway reaches at most 10 degrees: a curve value of 0.5 gives 5.
                angle = p * 10;
                break;
        }
    }

    @Override
    public void updateScale() {
        scale=1;
    }
}
