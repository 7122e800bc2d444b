package magicsurface;

/**
 * Stand-in for the MagicSurfaceView effect library's scene-wide effect (a renderer, not rebuilt).
 */
public class SceneEffect {
}
