package magicsurface;

/**
 * Stand-in for the MagicSurfaceView effect library's scene object (a renderer, not rebuilt).
 */
public class SceneObject {
    public Scene scene;
}
