package magicsurface;

import java.util.ArrayList;

/**
 * Stand-in for the MagicSurfaceView effect library's scene (a renderer, not rebuilt): the objects
 * and effects to show.
 */
public class Scene {
    public final ArrayList<SceneObject> objects = new ArrayList<>();
    public final ArrayList<SceneEffect> effects = new ArrayList<>();
    public final ColorEffect colorEffect = new ColorEffect();

    public void release() {
        objects.clear();
        effects.clear();
    }
}
