/*
 * Holds the state of one particle in the finger-slide animation: its position, the distance it
 * moves each frame, an index into the view's bitmap array and a countdown of frames left. It has
 * no logic of its own. FingerSlideAnimView creates each instance, advances it once per drawn frame
 * and removes it when the countdown reaches zero.
 */
package launcher.d3d.droid13.launcher.fingerslideanim;

final class FingerSlideAnimView$Bubble {
    private float speedX;
    private float speedY;
    private float x;
    private float y;
    /**
     * Index into FingerSlideAnimView.mBitmaps, picked at random when the particle is created.
     */
    private int location;

    public final float getX() {
        return x;
    }

    public final void setX(float x) {
        this.x = x;
    }

    public final float getY() {
        return y;
    }

    public final void setY(float y) {
        this.y = y;
    }

    public final float getSpeedX() {
        return speedX;
    }

    public final void setSpeedX(float speedX) {
        this.speedX = speedX;
    }

    public final float getSpeedY() {
        return speedY;
    }

    public final void setSpeedY(float speedY) {
        this.speedY = speedY;
    }

    public final int getShowNumbers() {
        return showNumbers;
    }

    public final void setShowNumbers(int showNumbers) {
        this.showNumbers = showNumbers;
    }

    /**
     * Frames left to live. onDraw lowers it by one per frame, uses it for fade and rotation, and
     * removes the particle once it is zero or less.
     */
    private int showNumbers;

    public final int getLocation() {
        return location;
    }

    public final void setLocation(int location) {
        this.location = location;
    }

}
