/*
 * Maps effect ids 0 to 17 to IEffect objects, building each on first request and returning the
 * cached object afterwards. The single instance is made lazily by getInstance. Cube and flip
 * effects read its camera distance. The tablet effect calls getOffsetXForRotation, which reuses
 * one Matrix, one Camera and one two-float buffer on every call, so those fields are shared
 * mutable state.
 */
package launcher.d3d.droid13.launcher.effect;

import android.graphics.Camera;
import android.graphics.Matrix;

import java.util.HashMap;

public final class EffectManager {
    /**
     * Held in this static field once the first getInstance call creates it.
     */
    private static EffectManager mEffectManager;

    // Tablet
    private final Matrix mMatrix = new Matrix();
    private final Camera mCamera = new Camera();
    /**
     * Scratch point for mapPoints, reused so that no array is allocated on each scroll frame.
     */
    private final float[] mTempFloat2 = new float[2];

    /**
     * Base distance; callers multiply it by the page's density, and the inward cube multiplies it
     * by 3 more.
     */
    private final int mCameraDistance = 8000;

    /**
     * Keyed by effect id. Each id is built at most once, and the same object goes to every caller,
     * so per-instance state (such as TouchWizEffect's last offset) is shared among them.
     */
    private final HashMap<Integer, IEffect> mEffectCache;

    private EffectManager() {
        mEffectCache = new HashMap<Integer, IEffect>(1);
    }

    public static EffectManager getInstance() {
        if (mEffectManager == null) {
            mEffectManager = new EffectManager();
        }
        return mEffectManager;
    }

    /**
     * Returns the cached effect if one exists; otherwise builds it from the switch, stores it and
     * returns it. An id outside 0 to 17 hits the default branch, nothing is cached, and null is
     * returned, so callers must handle null.
     */
    public final IEffect getEffect(int effect) {
        IEffect effectObject = mEffectCache != null ? mEffectCache.get(effect) : null;
        if (effectObject != null)
            return effectObject;

        switch (effect) {
            case 0:
                effectObject = new NoneEffect(0);
                break;
            case 1:
                effectObject = new NoneEffect(1);
                break;

            case 2:
                effectObject = new TabletEffect();
                break;
            case 3:
                effectObject = new ZoomEffect(true, 0);
                break;
            case 4:
                effectObject = new ZoomEffect(false, 0);
                break;
            case 5:
                effectObject = new ZoomEffect(true, 1);
                break;
            case 6:
                effectObject = new ZoomEffect(false, 1);
                break;
            case 7:
                effectObject = new CylinderEffect(true);
                break;
            case 8:
                effectObject = new CylinderEffect(false);
                break;
            case 9:
                effectObject = new CubeEffect(true);
                break;
            case 10:
                effectObject = new CubeEffect(false);
                break;

            case 11:
                effectObject = new FlipEffect(2);
                break;
            case 12:
                effectObject = new FlipEffect(0);
                break;

            case 13:
                effectObject = new StackEffect();
                break;

            case 14:
                effectObject = new FlipEffect(1);
                break;

            case 15:
                effectObject = new WaveEffect(0);
                break;
            case 16:
                effectObject = new WaveEffect(1);
                break;

            case 17:
                effectObject = new TouchWizEffect();
                break;
            default:
                break;
        }

        if (effectObject != null && mEffectCache != null)
            mEffectCache.put(effect, effectObject);

        return effectObject;
    }

    public final int getCameraDistance() {
        return mCameraDistance;
    }

    /**
     * Rotates a width-by-height rectangle by the absolute value of degrees about Y around its
     * centre, using the Camera projection, and maps its corner (width, height). It returns how far
     * that corner moved left, signed like degrees. At 0 degrees the corner stays put and the
     * result is 0.
     */
    public final float getOffsetXForRotation(float degrees, int width, int height) {
        final Matrix matrix = mMatrix;
        matrix.reset();
        final Camera camera = mCamera;
        // Save and restore keep the rotation from building up on the shared Camera across calls.
        camera.save();
        camera.rotateY(Math.abs(degrees));
        camera.getMatrix(matrix);
        camera.restore();

        // Camera rotates about the origin, so these two translations move the rotation's centre to
        // the middle of the rectangle.
        matrix.preTranslate(-0.5f * width, -0.5f * height);
        matrix.postTranslate(0.5f * width, 0.5f * height);

        final float[] temp = mTempFloat2;
        temp[0] = width;
        temp[1] = height;
        matrix.mapPoints(temp);
        return (width - temp[0]) * (degrees > 0.0f ? 1.0f : -1.0f);
    }
}
