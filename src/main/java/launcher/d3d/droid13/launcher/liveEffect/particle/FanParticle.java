/*
 * Places fan particles on the border of the ±xMax by ±yMax rectangle. They walk the perimeter once
 * per hour of wall-clock time, starting at an offset set by type (0 to 3). needReset works out
 * locationX and locationY as a side effect. updatePosition then reads them to pick the texture,
 * size, custom axis and an inward offset. Because updatePosition sees only the point from the
 * latest needReset call, the two must run in that order.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.view.animation.LinearInterpolator;

import launcher.d3d.droid13.launcher.liveEffect.PolylineInterpolator;

public final class FanParticle extends Particle {

    public FanParticle(int[] textureId, int[] texturePath, int[] weight, int type, int[] wh) {
        super(textureId, texturePath, weight, type, wh, false);
    }

    /**
     * On a side, the location equals exactly ±xMax or ±yMax, and the exact equality checks in
     * updatePosition and the flip methods rely on this.
     */
    private float locationX;
    private float locationY;
    /**
     * startTime2 at 0 means the cycle is not started. One cycle lasts 3,600,000 ms, one hour.
     */
    private long startTime2 = 0;
    private final long maxActiveTime2 = 60 * 1000 * 60;
    private float progress;

    @Override
    public boolean isCustomAxisOfRotation() {
        return type == 0 || type == 1 || ((Object) this) instanceof Lotus1Particle;
    }

    @Override
    public boolean needReset() {
        if (startTime2 == 0) {
            startTime2 = System.currentTimeMillis();
        }
        long curTime = System.currentTimeMillis();
        // Fifteen minutes into a cycle, progress is 0.25. Past 1, the start is cleared so the next
        // call begins a new hour.
        progress = (float) (curTime - startTime2) / maxActiveTime2;
        if (progress > 1) {
            startTime2 = 0;
            progress = 0;
        }
        float distanceX = xMax;
        float distanceTR = xMax+yMax;
        float distanceY = yMax;
        // With xMax 1 and yMax 2, the perimeter is 12 and s is 1.5.
        float s = distanceY / 4f + distanceX;
        // position along the rectangle's perimeter, which is 4 * (xMax + yMax) long
        float p = progress * 4 * distanceTR;
        // Each type offsets the walk. With xMax 1 and yMax 2: type 0 starts at about 2.17, type 1
        // at 1.5, type 2 at 7.5, half the perimeter on, and type 3 at about 8.17.
        switch (type) {
            case 0:
                p = p + s + distanceX / 1.5f;
                break;
            case 1:
                p = p + s;
                break;
            case 2:
                p = p + s + distanceY * 2 + distanceX * 2;
                break;
            case 3:
                p = p + s + distanceY * 2 + distanceX * 2 + distanceX / 1.5f;
                break;
        }
        // One subtraction is enough. The largest p is 4*(xMax+yMax) plus 2.25*yMax plus about
        // 3.67*xMax, and that extra is always below the perimeter.
        if (p > distanceTR * 4) p = p - distanceTR * 4;
        // With xMax 1 and yMax 2, the segments map p as follows: 0 to 1 runs along y=2, 1 to 5
        // runs down x=1, 5 to 7 runs along y=-2, 7 to 11 runs up x=-1, and 11 to 12 runs back
        // along y=2. For example, p=4 gives (1, -1). At a corner, such as p=1, both coordinates
        // sit on an edge.
        if (p <= distanceX) {
            locationX = p;
            locationY = distanceY;
        } else if (p <= distanceTR) {
            locationX = distanceX;
            locationY = distanceTR - p;
        } else if (p <= distanceY * 2 + distanceX) {
            locationX = distanceX;
            locationY = -(distanceY - (distanceY * 2 + distanceX - p));
        } else if (p <= 2 * distanceX + distanceY * 2) {
            locationX = 2 * distanceX + distanceY * 2 - p;
            locationY = -distanceY;
        } else if (p <= distanceY * 2 + distanceX * 3) {
            locationX = -(distanceX - (distanceY * 2 + distanceX * 3 - p));
            locationY = -distanceY;
        } else if (p <= 3 * distanceY + distanceX * 3) {
            locationX = -distanceX;
            locationY = -(3 * distanceY + distanceX * 3 - p);
        } else if (p <= distanceX * 3 + distanceY * 4) {
            locationX = -distanceX;
            locationY = p - (3 * distanceY + distanceX * 3);
        } else if (p <= distanceX * 4 + distanceY * 4) {
            locationX = -(distanceX * 4 + distanceY * 4 - p);
            locationY = distanceY;
        }
        // The border point does not affect this result. The reset follows only the normal
        // lifetime.
        return currentActiveTime >= activeTime;
    }

    @Override
    public void updatePosition() {
        // The top and bottom edges use texture 0, and the sides use texture 1. At a corner, the
        // top or bottom edge wins.
        if (locationY == yMax || locationY == -yMax) {
            textureIndex = 0;
        } else if (locationX == xMax || locationX == -xMax) {
            textureIndex = 1;
        }

        switch (type) {
            case 0:
                // For a shorter side of 1080, the sizes are 576, 720, 360 and 720 for types 0 to
                // 3.
                fixedHeight = (int) (1.6f * Math.min(width, height) / 3f);
                fixedWidth = (int) (1.6f * Math.min(width, height) / 3f);
                break;
            case 1:
                fixedHeight = (int) (2.0f * Math.min(width, height) / 3f);
                fixedWidth = (int) (2.0f * Math.min(width, height) / 3f);
                break;
            case 2:
                fixedHeight = (int) (Math.min(width, height) * 0.33333334f);
                fixedWidth = (int) (Math.min(width, height) * 0.33333334f);
                break;
            case 3:
                fixedHeight = (int) (Math.min(width, height) * 0.6666667f);
                fixedWidth = (int) (Math.min(width, height) * 0.6666667f);
                break;
        }

        if (type == 0 || type == 1) {
            // The pivot is shifted by the texture size in xMax or yMax units, with its sign
            // following the edge. A 540-wide texture on a 1080-wide view gives 0.5*xMax.
            if (locationX == xMax) {
                customAxisStartX = customAxisEndX = getTextureWidth() * 1f / width * xMax;
                customAxisEndY = 0;
                customAxisStartY = 0;
            } else if (locationX == -xMax) {
                customAxisStartX = customAxisEndX = -getTextureWidth() * 1f / width * xMax;
                customAxisEndY = 0;
                customAxisStartY = 0;
            } else if (locationY == yMax) {
                customAxisEndX = 0;
                customAxisStartX = 0;
                customAxisStartY = customAxisEndY = getTextureHeight() * 1f / height * yMax;
            } else if (locationY == -yMax) {
                customAxisEndX = 0;
                customAxisStartX = 0;
                customAxisStartY = customAxisEndY = -getTextureHeight() * 1f / height * yMax;
            }
            customAxisEndZ = 1;
        }

        x = locationX;
        y = locationY;

        // The centre moves inward by half the texture width from a side edge, and by a third of
        // the texture height from the top or bottom edge, so the sprite sits inside the border.
        if (locationX == xMax) {
            x = - getTextureWidth() * 1f / width * xMax / 2 + locationX;
        } else if (locationX == -xMax) {
            x = getTextureWidth() * 1f / width * xMax / 2 + locationX;
        }
        if (locationY == yMax) {
            y = - getTextureHeight() * 1f / height * yMax / 3 + locationY;
        } else if (locationY == -yMax) {
            y = getTextureHeight() * 1f / height * yMax / 3 + locationY;
        }
    }

    @Override
    public boolean isFixedWidth() {
        // The width is fixed everywhere except on the ±xMax sides.
        return locationX != xMax && locationX != -xMax;
    }

    @Override
    public boolean isFlipX() {
        // The texture is mirrored horizontally on the -xMax side, and vertically on the yMax edge.
        return locationX == -xMax;
    }

    @Override
    public boolean isFlipY() {
        return locationY == yMax;
    }

    @Override
    public void initInterpolator() {
        LinearInterpolator interpolator = new LinearInterpolator();
        mXInterpolator = interpolator;
        mYInterpolator = interpolator;
        mScaleInterpolator = interpolator;
        // The angle curve is built from -1, 1, -1, -1, -1. updateAngle scales it by -20, 25, 10 or
        // -10, depending on type.
        mAngleInterpolator = new PolylineInterpolator(-1,1,-1,-1,-1);
        mAlphaInterpolator = interpolator;
    }

    @Override
    public void initMaxMinActiveTime() {
        minActiveTime = 8000;
        // The bounds are equal, so every lifetime is 8000.
        maxActiveTime = minActiveTime;
    }

    @Override
    public void updateAngle() {
        switch (type) {
            case 0:
                angle = -20 * mAngleInterpolator.getInterpolation(currentProgress);
                break;
            case 1:
                angle = 25 * mAngleInterpolator.getInterpolation(currentProgress);
                break;
            case 2:
                angle = 10 * mAngleInterpolator.getInterpolation(currentProgress);
                break;
            case 3:
                angle = -10 * mAngleInterpolator.getInterpolation(currentProgress);
                break;
        }
    }

    @Override
    public void updateScale() {
        scale = 1;
    }
}
