package magicsurface;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the MagicSurfaceView effect library's colour parameters (a renderer, not rebuilt):
 * RGBA in 0..1 and a count of changes.
 */
public class ColorParams {
    public final float[] color = new float[4];
    public final AtomicInteger updateCount = new AtomicInteger();
}
