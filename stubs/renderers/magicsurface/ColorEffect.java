package magicsurface;

/**
 * Stand-in for the MagicSurfaceView effect library's colour effect (a renderer, not rebuilt): it
 * keeps the colour it is given.
 */
public class ColorEffect {
    public final Object params = new ColorParams();

    public void update() {
    }
}
