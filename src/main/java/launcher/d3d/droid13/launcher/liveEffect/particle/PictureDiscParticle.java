/*
 * Drives one disc picture particle that sits at x 0, y yMax/2, turns once about the z axis per
 * 60000-long lifetime, alternating direction each reset, and fades by a trapezoid curve. needReset
 * raises needChangeTexture when a lifetime ends; isNeedChangeTexture exposes it and
 * setNeedChangeTexture clears it. resetTextureIndex steps through textureHandle in a loop.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class PictureDiscParticle extends Particle {
    private boolean flip = true;
    private boolean needChangeTexture = true;

    /**
     * Clears the flag; needReset is the only place that raises it again.
     */
    public final void setNeedChangeTexture() {
        this.needChangeTexture = false;
    }

    public PictureDiscParticle(int[] texHandle, int[] texIdExtra, int[] texKeysExtra) { super(texHandle, texIdExtra, texKeysExtra); }

    /**
     * Square texture at half the shorter view side: 1080 by 1920 gives 540.
     */
    @Override
    public final int getTextureHeight() {
        return Math.min(this.width, this.height) / 2;
    }

    @Override
    public final int getTextureWidth() {
        return Math.min(this.width, this.height) / 2;
    }

    @Override
    public final void initInterpolator() {
        this.mXInterpolator = new LinearInterpolator();
        this.mYInterpolator = new LinearInterpolator();
        this.mScaleInterpolator = new AccelerateDecelerateInterpolator();
        this.mAngleInterpolator = new AccelerateDecelerateInterpolator();
        this.mAlphaInterpolator = new TrapezoidInterpolator(0.033333335f);
    }

    @Override
    public final void initMaxMinActiveTime() {
        this.minActiveTime = 60000;
        this.maxActiveTime = 60000;
    }

    public final boolean isNeedChangeTexture() {
        return this.needChangeTexture;
    }

    @Override
    public final boolean needReset() {
        boolean z = this.currentActiveTime >= this.activeTime;
        if (z) {
            this.needChangeTexture = true;
        }
        return z;
    }

    @Override
    public final void resetAxis() {
        this.axisX = 0.0f;
        this.axisY = 0.0f;
        this.axisZ = 1.0f;
    }

    @Override
    public final void resetStartEndAngle() {
        // flip starts true, so the first lifetime turns 0 to 360, the next 360 to 0, and so on.
        this.startAngle = this.flip ? 0.0f : 360.0f;
        this.endAngle = this.flip ? 360.0f : 0.0f;
        this.flip = !this.flip;
    }

    @Override
    public final void resetStartEndPosition() {
        this.startX = 0.0f;
        this.endX = 0.0f;
        this.startY = this.yMax / 2.0f;
        this.endY = this.yMax / 2.0f;
        getBound(this.mBound, 0.0f, this.startY);
    }

    @Override
    public final void resetStartEndScale() {
        this.startScale = 1.0f;
        this.endScale = 1.0f;
    }

    @Override
    public final void resetStartEndX() {
    }

    @Override
    public final void resetTextureIndex() {
        if (this.textureHandle != null) {
            // Wraps to 0 after the last handle: with three handles the index runs 0, 1, 2, 0; a
            // null textureHandle leaves it unchanged.
            this.textureIndex++;
            if (this.textureIndex >= this.textureHandle.length) {
                this.textureIndex = 0;
            }
        }
    }

    @Override
    public final void updateAlpha() {
        this.alpha = this.mAlphaInterpolator.getInterpolation(this.currentProgress);
    }

    @Override
    public final void updateScale() {
    }
}
